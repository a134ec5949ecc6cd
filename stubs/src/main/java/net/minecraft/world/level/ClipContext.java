// Minecraft stand-in.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, net.minecraft.world.entity.Entity entity) {
	/**
	 * Minecraft also has COLLIDER, VISUAL.
	 */
	public enum Block {
		OUTLINE
	}

	public enum Fluid {
		NONE
	}
}
