// FML stand-in: the loader's start, its Mixin service and its mixin agent.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import java.io.*;
import java.lang.instrument.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
	static Map<IPropertyKey, Object> properties = new HashMap<>();
	public IEventBus modBus = BusBuilder.builder().build();
	public ModContainer container;
	public MinecraftServer server;

	static Config modsToml() {
		return new com.electronwill.nightconfig.toml.TomlParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml")));
	}

	public static void main(String[] args) throws Exception { start(Path.of("")); }

	public static Launcher start(Path gameDir) throws Exception {
		Items.BUCKET.getClass();
		net.minecraft.world.entity.EntityType.PLAYER.getClass();
		var launcher = new Launcher();
		launcher.container = new ModContainer(modsToml().<List<Config>>get("mods").get(0).get("modId"), gameDir.toAbsolutePath().resolve("config"), new HashMap<>());
		var root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		for (var file : Files.walk(root).filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
			// Finds annotated classes by searching raw class bytes for the package name, unlike
			// NeoForge, which reads annotations from its class scan.
			if (!new String(Files.readAllBytes(file), "ISO-8859-1").contains("Lnet/neoforged/fml/common/")) continue;
			var name = root.relativize(file).toString().replace('/', '.');
			var c = Class.forName(name.substring(0, name.length() - 6));
			// Neither annotation's dist list is checked, unlike NeoForge, which skips classes not
			// meant for the running side.
			if (c.isAnnotationPresent(Mod.class)) {
				var constructor = c.getConstructors()[0];
				// Any other parameter gets Dist.CLIENT, whereas NeoForge passes the side actually
				// running.
				constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
						.map(type -> type == IEventBus.class ? launcher.modBus : type == ModContainer.class ? launcher.container : Dist.CLIENT).toArray());
			}
			if (c.isAnnotationPresent(EventBusSubscriber.class)) launcher.modBus.register(c);
		}
		// Only client setup is posted, unlike NeoForge, which posts common setup first.
		launcher.modBus.post(new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent());
		for (var tab : CreativeModeTabs.TABS) {
			var entries = launcher.modBus.post(new net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent(tab)).getEntries();
			System.out.println("Creative tab " + tab.identifier() + ": " + entries.stream().map(net.minecraft.core.registries.BuiltInRegistries.ITEM::getKey).toList());
		}
		launcher.server = new MinecraftServer();
		return launcher;
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		org.spongepowered.asm.launch.MixinBootstrap.init();
		for (var mixins : modsToml().<List<Config>>get("mixins")) Mixins.addConfiguration(mixins.get("config"));
		var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		var transformer = ((Launcher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, java.security.ProtectionDomain domain, byte[] bytes) {
				var dotted = name.replace('/', '.');
				// Mixins reach only classes under net/minecraft here, whereas NeoForge also
				// applies them to other targeted classes.
				return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(dotted, dotted, bytes) : null;
			}
		});
	}

	public String getName() { return "NeoForge stand-in"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

	public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

	public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
		var node = new ClassNode();
		new org.objectweb.asm.ClassReader(name).accept(node, readerFlags);
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }

	record Key(String name) implements IPropertyKey {
	}
}
