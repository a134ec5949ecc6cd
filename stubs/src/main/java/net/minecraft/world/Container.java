// Stand-in for Minecraft's Container.
package net.minecraft.world;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;

public class Container {
	final List<ItemStack> items;
	final Consumer<Container> listener;

	public Container(int size, Consumer<Container> listener) {
		this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
		this.listener = listener;
	}

	public ItemStack getItem(int slot) { return items.get(slot); }

	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		listener.accept(this);
	}
}
