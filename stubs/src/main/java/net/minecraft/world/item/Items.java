// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Items {
	public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
	public static final Item BLAZE_ROD = register("blaze_rod", new Item.Properties());
	public static final Item WHITE_HARNESS = register("white_harness", new Item.Properties().stacksTo(1));

	static Item register(String name, Item.Properties properties) {
		return net.minecraft.core.registries.BuiltInRegistries.ITEM.register(net.minecraft.resources.Identifier.withDefaultNamespace(name), new Item(properties));
	}
}
