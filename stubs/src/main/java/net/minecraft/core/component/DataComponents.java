// Minecraft stand-in.
package net.minecraft.core.component;

public interface DataComponents {
	DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>();
	DataComponentType<net.minecraft.network.chat.Component> CUSTOM_NAME = new DataComponentType<>();
	DataComponentType<net.minecraft.world.item.enchantment.Enchantable> ENCHANTABLE = new DataComponentType<>();
}
