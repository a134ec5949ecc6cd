// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;

public record Container(List<ItemStack> items, Consumer<Container> listener) {
	public ItemStack getItem(int slot) { return items.get(slot); }

	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		listener.accept(this);
	}
}
