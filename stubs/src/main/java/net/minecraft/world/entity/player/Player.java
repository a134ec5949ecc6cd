// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	final Abilities abilities = new Abilities();
	final Inventory inventory = new Inventory();

	protected Player(Level level) { super(EntityType.PLAYER, level); }

	public Abilities getAbilities() { return abilities; }
	public Inventory getInventory() { return inventory; }
	public double blockInteractionRange() { return 4.5; }
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return spawnAtLocation((ServerLevel) level(), stack); }

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.items.get(0) : super.getItemBySlot(slot);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) inventory.items.set(0, stack);
		else super.setItemSlot(slot, stack);
	}

	public static class Abilities {
		public boolean instabuild;
	}

	public static class Inventory {
		public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

		public boolean add(ItemStack stack) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isEmpty()) {
					items.set(i, stack);
					return true;
				}
			}
			return false;
		}

		public boolean contains(ItemStack stack) {
			return items.stream().anyMatch(s -> !s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack));
		}
	}
}
