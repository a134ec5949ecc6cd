// Minecraft stand-in.
package net.minecraft.server;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
	RegistryAccess registryAccess = new RegistryAccess();
	PlayerList playerList = new PlayerList(new ArrayList<>());
	ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD), nether = new ServerLevel(this, Level.NETHER);
	int tickCount;

	public RegistryAccess registryAccess() { return registryAccess; }
	public PlayerList getPlayerList() { return playerList; }
	public int getTickCount() { return tickCount; }
	/**
	 * Every key but the nether gives the overworld in this stub; the game keeps a separate level
	 * for each dimension.
	 */
	public ServerLevel getLevel(net.minecraft.resources.ResourceKey<Level> dimension) { return dimension == Level.NETHER ? nether : overworld; }

	public void tickServer() {
		tickCount++;
		overworld.tick();
		nether.tick();
		playerList.getPlayers().forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}

	public record PlayerList(List<ServerPlayer> getPlayers) {
	}
}
