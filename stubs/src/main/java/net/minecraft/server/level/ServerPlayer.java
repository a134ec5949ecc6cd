// Minecraft stand-in; the last four methods are the player's actions.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public ServerPlayer(ServerLevel level) { super(level); level.getServer().getPlayerList().getPlayers().add(this); level.addFreshEntity(this); }

	public ServerLevel level() { return (ServerLevel) super.level(); }

	public InteractionResult interactOn(Entity target, InteractionHand hand) {
		var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
		// Only the event decides here: uncancelled gives PASS. The game goes on to the entity's
		// and the item's own interaction.
		return event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS;
	}

	public void attack(Entity target) {
		if (!NeoForge.EVENT_BUS.post(new AttackEntityEvent(this)).isCanceled()) target.hurt(new net.minecraft.world.damagesource.DamageSource("player", this, this), 1.0F);
	}

	public void startDestroyBlock(net.minecraft.core.BlockPos pos) {
		if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this)).isCanceled()) level().solidBlocks.remove(pos);
	}

	public InteractionResult useItem(InteractionHand hand) {
		var stack = getItemInHand(hand);
		return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level(), this, hand);
	}
}
