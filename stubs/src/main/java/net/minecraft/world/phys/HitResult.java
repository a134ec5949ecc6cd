// Minecraft stand-in.
package net.minecraft.world.phys;

public record HitResult(Vec3 getLocation, Type getType) {
	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
