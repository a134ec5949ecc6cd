// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	MinecraftServer server;
	ResourceKey<Level> dimension;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { this.server = server; this.dimension = dimension; }

	public MinecraftServer getServer() { return server; }
	public ResourceKey<Level> dimension() { return dimension; }

	public int sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		// Prints a line in this stub, instead of sending particles to nearby players as the game
		// does.
		System.out.printf("Particles %s x%d at %.1f %.1f %.1f%n", type, count, x, y, z);
		return count;
	}
}
