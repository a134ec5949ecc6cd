// Stand-in for the NeoForge loader's start, on the client unless asked for the server.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class Launcher {
	public IEventBus modBus = BusBuilder.builder().build();
	public Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
	public ModContainer container;
	public MinecraftServer server;

	public static void main(String[] args) throws Exception {
		start(args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT, Path.of(""));
	}

	public static Launcher start(Dist side, Path gameDir) throws Exception {
		Items.BUCKET.getClass();
		EntityType.PLAYER.getClass();
		Launcher launcher = new Launcher();
		Config mod = MixinService.modsToml().<List<Config>>get("mods").get(0);
		launcher.container = new ModContainer(mod.get("modId"), gameDir.toAbsolutePath().resolve("config"));
		Path root = Path.of(ClassLoader.getSystemResource(MixinService.MODS_TOML).toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
				if (!new String(Files.readAllBytes(file), "ISO-8859-1").contains("Lnet/neoforged/fml/common/")) continue;
				String name = root.relativize(file).toString().replace('/', '.');
				Class<?> c = Class.forName(name.substring(0, name.length() - 6));
				Mod annotation = c.getAnnotation(Mod.class);
				if (annotation != null && List.of(annotation.dist()).contains(side)) {
					Constructor<?> constructor = c.getConstructors()[0];
					constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
							.map(type -> type == IEventBus.class ? launcher.modBus : type == ModContainer.class ? launcher.container : side).toArray());
				}
				EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && List.of(subscriber.value()).contains(side)) launcher.modBus.register(c);
			}
		}
		if (side == Dist.CLIENT) launcher.modBus.post(new FMLClientSetupEvent());
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
			List<Item> entries = launcher.modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries();
			launcher.tabs.put(tab, entries);
			System.out.println("Creative tab " + tab.identifier() + ": " + entries.stream().map(BuiltInRegistries.ITEM::getKey).toList());
		}
		launcher.server = new MinecraftServer();
		return launcher;
	}
}
