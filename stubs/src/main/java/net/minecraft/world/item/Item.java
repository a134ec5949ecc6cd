// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.component.*;
import net.minecraft.world.*;

public class Item {
	DataComponentMap components;

	public Item(Properties properties) { components = properties.components.build(); }
	public DataComponentMap components() { return components; }
	public InteractionResult use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public static class Properties {
		/**
		 * Starts empty: without stacksTo, MAX_STACK_SIZE is null, not Minecraft's 64.
		 */
		DataComponentMap.Builder components = DataComponentMap.builder();

		public Properties stacksTo(int maxStackSize) { components.set(DataComponents.MAX_STACK_SIZE, maxStackSize); return this; }
	}
}
