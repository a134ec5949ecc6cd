// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final String EXPLOSION_EMITTER = "minecraft:explosion_emitter";
}
