// Minecraft stand-in.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public record Container(java.util.List<ItemStack> items, java.util.function.Consumer<Container> listener) {
	public ItemStack getItem(int slot) { return items.get(slot); }

	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); listener.accept(this); }
}
