// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

public class EnchantmentMenu {
	public final Container enchantSlots = new Container(Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY), this::slotsChanged);
	public final int[] costs = new int[3];
	public final EnchantmentInstance[] offers = new EnchantmentInstance[3];
	Level level;

	public EnchantmentMenu(Level level) { this.level = level; }

	public void slotsChanged(Container container) {
		ItemStack stack = container.getItem(0);
		for (int slot = 0; slot < 3; slot++) {
			costs[slot] = stack.isEmpty() || stack.get(DataComponents.ENCHANTABLE) == null ? 0 : (slot + 1) * 10;
			offers[slot] = costs[slot] == 0 ? null : getEnchantmentList(level.registryAccess(), stack, slot, costs[slot]).stream().findFirst().orElse(null);
		}
	}

	public boolean clickMenuButton(Player player, int id) {
		ItemStack stack = enchantSlots.getItem(0);
		if (id < 0 || id > 2 || costs[id] == 0) return false;
		getEnchantmentList(level.registryAccess(), stack, id, costs[id]).forEach(e -> stack.enchant(e.enchantment(), e.level()));
		return true;
	}

	private List<EnchantmentInstance> getEnchantmentList(RegistryAccess registryAccess, ItemStack stack, int slot, int cost) {
		return EnchantmentHelper.getAvailableEnchantmentResults(cost, stack,
				registryAccess.lookupOrThrow(Registries.ENCHANTMENT).getTagOrEmpty(Identifier.withDefaultNamespace("in_enchanting_table")));
	}
}
