// Minecraft stand-in.
package net.minecraft.core.particles;

public interface ParticleTypes {
	/**
	 * A string here; Minecraft holds a particle type.
	 */
	String EXPLOSION_EMITTER = "minecraft:explosion_emitter";
}
