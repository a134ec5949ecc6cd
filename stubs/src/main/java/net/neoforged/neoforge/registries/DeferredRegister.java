// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;
import net.minecraft.world.item.Item;

public class DeferredRegister {
	public static Items createItems(String modid) { return new Items(modid, new ArrayList<>()); }

	public record Items(String modid, List<Runnable> entries) {
		public <I extends Item> DeferredItem<I> registerItem(String name, java.util.function.Function<Item.Properties, ? extends I> factory) {
			DeferredItem<I> item = new DeferredItem<>();
			entries.add(() -> item.value = net.minecraft.core.registries.BuiltInRegistries.ITEM.register(new net.minecraft.resources.Identifier(modid, name), factory.apply(new Item.Properties())));
			return item;
		}

		/**
		 * Ignores the bus and registers at once, unlike NeoForge's register event.
		 */
		public void register(net.neoforged.bus.api.IEventBus bus) { entries.forEach(Runnable::run); }
	}
}
