// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public abstract class PlayerEvent extends net.neoforged.bus.api.Event {
	Player player;

	protected PlayerEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }
}
