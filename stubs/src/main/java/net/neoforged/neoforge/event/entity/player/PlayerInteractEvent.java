// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
	InteractionHand hand;

	protected PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }

	public InteractionHand getHand() { return hand; }
	public net.minecraft.world.item.ItemStack getItemStack() { return player.getItemInHand(hand); }

	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
		Entity target;
		InteractionResult cancellationResult = InteractionResult.PASS;

		public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand); this.target = target; }

		public Entity getTarget() { return target; }
		public InteractionResult getCancellationResult() { return cancellationResult; }
		public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
	}

	public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		/**
		 * Carries no block position or face, unlike NeoForge.
		 */
		public LeftClickBlock(Player player) { super(player, InteractionHand.MAIN_HAND); }
	}
}
