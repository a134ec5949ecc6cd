// NeoForge stand-in, on night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.*;

public class ModConfigSpec {
	static { Config.setInsertionOrderPreserved(true); }
	ConfigSpec spec = new ConfigSpec();
	Map<String, String> comments = new HashMap<>();
	Config config;

	public void load(java.nio.file.Path file) {
		file.getParent().toFile().mkdirs();
		var fileConfig = CommentedFileConfig.builder(file).sync().build();
		fileConfig.load();
		spec.correct(fileConfig);
		comments.forEach((path, comment) -> fileConfig.setComment(path, " " + comment));
		fileConfig.save();
		config = fileConfig;
	}

	public static class Builder {
		ModConfigSpec spec = new ModConfigSpec();
		String comment;

		/**
		 * Stays set for every later define, unlike NeoForge, where a comment applies only to the
		 * next value.
		 */
		public Builder comment(String comment) { this.comment = comment; return this; }
		public BooleanValue define(String path, boolean defaultValue) { spec.spec.define(path, defaultValue); return add(new BooleanValue(), path); }
		public IntValue defineInRange(String path, int defaultValue, int min, int max) { spec.spec.defineInRange(path, defaultValue, min, max); return add(new IntValue(), path); }
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { spec.spec.defineInRange(path, defaultValue, min, max); return add(new DoubleValue(), path); }
		public ModConfigSpec build() { return spec; }

		<V extends ConfigValue<?>> V add(V value, String path) {
			spec.comments.put(path, comment);
			value.spec = spec;
			value.path = path;
			return value;
		}
	}

	public static class ConfigValue<T> implements java.util.function.Supplier<T> {
		ModConfigSpec spec;
		String path;

		public T get() { return spec.config.get(path); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
	}

	public static class IntValue extends ConfigValue<Integer> {
	}

	public static class DoubleValue extends ConfigValue<Double> {
	}
}
