// Minecraft stand-in: the slots cost 10, 20 and 30.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

/**
 * Charges no lapis or levels and checks neither, unlike Minecraft, which requires and consumes
 * both before enchanting.
 */
public class EnchantmentMenu {
	public final Container enchantSlots = new Container(Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY), this::slotsChanged);
	public final EnchantmentInstance[] offers = new EnchantmentInstance[3];
	Level level;

	public EnchantmentMenu(Level level) { this.level = level; }

	public void slotsChanged(Container container) {
		var stack = container.getItem(0);
		for (int slot = 0; slot < 3; slot++) {
			offers[slot] = stack.isEmpty() || stack.get(net.minecraft.core.component.DataComponents.ENCHANTABLE) == null ? null
					: getEnchantmentList(level.registryAccess(), stack, slot, (slot + 1) * 10).stream().findFirst().orElse(null);
		}
	}

	public boolean clickMenuButton(net.minecraft.world.entity.player.Player player, int id) {
		var stack = enchantSlots.getItem(0);
		if (offers[id] == null) return false;
		getEnchantmentList(level.registryAccess(), stack, id, (id + 1) * 10).forEach(e -> stack.enchant(e.enchantment(), e.level()));
		return true;
	}

	private List<EnchantmentInstance> getEnchantmentList(net.minecraft.core.RegistryAccess registryAccess, ItemStack stack, int slot, int cost) {
		return EnchantmentHelper.getAvailableEnchantmentResults(cost, stack,
				registryAccess.lookupOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT).getTagOrEmpty(net.minecraft.resources.Identifier.withDefaultNamespace("in_enchanting_table")));
	}
}
