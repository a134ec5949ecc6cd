// Stand-in for Minecraft.
package net.minecraft.core.particles;

public interface ParticleTypes {
	String EXPLOSION_EMITTER = "minecraft:explosion_emitter";
}
