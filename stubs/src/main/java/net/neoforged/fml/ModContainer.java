// FML stand-in.
package net.neoforged.fml;

import java.util.*;

public record ModContainer(String modId, java.nio.file.Path configDir, Map<Class<?>, Object> extensionPoints) {
	public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }
	public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensionPoints.get(point))); }

	public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, net.neoforged.neoforge.common.ModConfigSpec spec) {
		// Loads now, unlike NeoForge, which loads configs later.
		spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
	}
}
