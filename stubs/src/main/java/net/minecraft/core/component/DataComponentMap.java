// Minecraft stand-in.
package net.minecraft.core.component;

import java.util.*;

public final class DataComponentMap {
	Map<DataComponentType<?>, Object> map;

	DataComponentMap(Map<DataComponentType<?>, Object> map) { this.map = map; }

	public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
	public static Builder builder() { return new Builder(); }

	public static class Builder {
		Map<DataComponentType<?>, Object> map = new HashMap<>();

		public Builder addAll(DataComponentMap components) { map.putAll(components.map); return this; }
		public <T> Builder set(DataComponentType<T> type, T value) { map.put(type, value); return this; }
		public DataComponentMap build() { return new DataComponentMap(map); }
	}
}
