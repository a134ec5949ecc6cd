// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

public class AttackEntityEvent extends PlayerEvent implements net.neoforged.bus.api.ICancellableEvent {
	/**
	 * Lacks NeoForge's attack target.
	 */
	public AttackEntityEvent(net.minecraft.world.entity.player.Player player) { super(player); }
}
