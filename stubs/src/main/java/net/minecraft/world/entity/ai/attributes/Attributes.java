// Minecraft stand-in.
package net.minecraft.world.entity.ai.attributes;

public interface Attributes {
	/**
	 * Strings here; Minecraft holds attribute holders.
	 */
	String MOVEMENT_SPEED = "minecraft:movement_speed";
	String FLYING_SPEED = "minecraft:flying_speed";
}
