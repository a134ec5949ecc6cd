// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getEnchantments().getOrDefault(enchantment, 0);
	}

	public static List<EnchantmentInstance> getAvailableEnchantmentResults(int level, ItemStack stack, Stream<Holder<Enchantment>> possibleEnchantments) {
		List<EnchantmentInstance> list = new ArrayList<>();
		possibleEnchantments.forEach(enchantment -> {
			int best = enchantment.value().getMaxLevel();
			while (best > 0 && enchantment.value().getMinCost(best) > level) best--;
			if (best > 0) list.add(new EnchantmentInstance(enchantment, best));
		});
		return list;
	}
}
