// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
	final RegistryAccess registryAccess = new RegistryAccess();
	final PlayerList playerList = new PlayerList();
	final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	int tickCount;

	public MinecraftServer() {
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
	}

	public RegistryAccess registryAccess() { return registryAccess; }
	public PlayerList getPlayerList() { return playerList; }
	public int getTickCount() { return tickCount; }
	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

	public void tickServer() {
		tickCount++;
		levels.values().forEach(Level::tick);
		playerList.players.forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}

	public static class PlayerList {
		final List<ServerPlayer> players = new ArrayList<>();

		public List<ServerPlayer> getPlayers() { return players; }
	}
}
