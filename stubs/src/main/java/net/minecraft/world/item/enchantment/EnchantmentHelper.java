// Minecraft stand-in: each enchantment at its max level.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) { return stack.getEnchantments().getOrDefault(enchantment, 0); }

	public static java.util.List<EnchantmentInstance> getAvailableEnchantmentResults(int level, ItemStack stack, java.util.stream.Stream<Holder<Enchantment>> possibleEnchantments) {
		// Ignores cost and stack, unlike Minecraft, which checks both.
		return possibleEnchantments.map(e -> new EnchantmentInstance(e, e.value().getMaxLevel())).toList();
	}
}
