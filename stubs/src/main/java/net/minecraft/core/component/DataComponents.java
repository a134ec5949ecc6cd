// Stand-in for Minecraft.
package net.minecraft.core.component;

public class DataComponents {
	public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>();
	public static final DataComponentType<net.minecraft.network.chat.Component> CUSTOM_NAME = new DataComponentType<>();
	public static final DataComponentType<net.minecraft.world.item.enchantment.Enchantable> ENCHANTABLE = new DataComponentType<>();
}
