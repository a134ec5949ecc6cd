// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
	Abilities abilities = new Abilities();
	Inventory inventory = new Inventory();

	protected Player(net.minecraft.world.level.Level level) { super(EntityType.PLAYER, level); }

	public Abilities getAbilities() { return abilities; }
	public Inventory getInventory() { return inventory; }
	public double blockInteractionRange() { return 4.5; }
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return spawnAtLocation((net.minecraft.server.level.ServerLevel) level(), stack); }

	public static class Abilities {
		public boolean instabuild;
	}

	public static class Inventory {
		public final List<ItemStack> items = new ArrayList<>();

		/**
		 * Never merges into existing stacks in this stub; it appends while fewer than 36 stacks
		 * are held.
		 */
		public boolean add(ItemStack stack) { return items.size() < 36 && items.add(stack); }
		public boolean contains(ItemStack stack) { return items.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack)); }
	}
}
