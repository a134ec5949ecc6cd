// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final String MOVEMENT_SPEED = "minecraft:movement_speed";
	public static final String FLYING_SPEED = "minecraft:flying_speed";
}
