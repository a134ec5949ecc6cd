// Minecraft stand-in.
package net.minecraft.world.item;

public interface Items {
	Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
	Item BLAZE_ROD = register("blaze_rod", new Item.Properties());
	Item WHITE_HARNESS = register("white_harness", new Item.Properties().stacksTo(1));

	private static Item register(String name, Item.Properties properties) {
		return net.minecraft.core.registries.BuiltInRegistries.ITEM.register(net.minecraft.resources.Identifier.withDefaultNamespace(name), new Item(properties));
	}
}
