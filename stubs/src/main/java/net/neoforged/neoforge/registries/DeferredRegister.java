// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
	public static Items createItems(String modid) { return new Items(modid); }

	public static class Items {
		String modid;
		List<Runnable> entries = new ArrayList<>();

		Items(String modid) { this.modid = modid; }

		public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
			DeferredItem<I> item = new DeferredItem<>();
			entries.add(() -> item.value = BuiltInRegistries.ITEM.register(new Identifier(modid, name), factory.apply(new Item.Properties())));
			return item;
		}

		public void register(IEventBus bus) { entries.forEach(Runnable::run); }
	}
}
