// Stand-in for NeoForge.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
	List<ConfigValue<?>> values;

	ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

	public void load(java.nio.file.Path file) {
		file.getParent().toFile().mkdirs();
		try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
			config.load();
			for (ConfigValue<?> value : values) {
				if (!value.valid.test(config.get(value.path))) config.set(value.path, value.defaultValue);
				config.setComment(value.path, " " + value.comment);
				value.value = config.get(value.path);
			}
			config.save();
		}
	}

	public static class Builder {
		List<ConfigValue<?>> values = new ArrayList<>();
		String comment;

		public Builder comment(String comment) { this.comment = comment; return this; }

		public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(), path, defaultValue, o -> o instanceof Boolean); }

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(), path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(new DoubleValue(), path, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
		}

		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }

		<V extends ConfigValue<?>> V add(V value, String path, Object defaultValue, Predicate<Object> valid) {
			value.path = path;
			value.comment = comment;
			value.defaultValue = value.value = defaultValue;
			value.valid = valid;
			values.add(value);
			return value;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		String path, comment;
		Object defaultValue, value;
		Predicate<Object> valid;

		public T get() { return (T) value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
	}

	public static class IntValue extends ConfigValue<Integer> {
	}

	public static class DoubleValue extends ConfigValue<Double> {
		public Double get() { return ((Number) value).doubleValue(); }
	}
}
