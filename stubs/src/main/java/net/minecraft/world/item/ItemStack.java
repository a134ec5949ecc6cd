// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	Item item;
	int count;
	Map<DataComponentType<?>, Object> patch = new HashMap<>();
	Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) { this.item = item; this.count = count; }

	public Item getItem() { return item; }
	public boolean isEmpty() { return item == null || count <= 0; }
	public void shrink(int amount) { count -= amount; }
	public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }
	/**
	 * Replaces any existing level, even with a lower one, unlike Minecraft, which keeps the higher
	 * level.
	 */
	public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
	public <T> T get(DataComponentType<? extends T> type) { return patch.containsKey(type) ? (T) patch.get(type) : item.components().get(type); }
	public <T> T set(DataComponentType<T> type, T value) { return (T) patch.put(type, value); }

	public ItemStack copy() {
		var copy = new ItemStack(item, count);
		copy.patch.putAll(patch);
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.item == b.item && a.patch.equals(b.patch) && a.enchantments.equals(b.enchantments);
	}
}
