// Minecraft stand-in.
package net.minecraft.core;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;

public record Registry<T>(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> decoder, Map<Identifier, Holder.Reference<T>> entries) {
	public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> decoder) { this(key, decoder, new LinkedHashMap<>()); }

	public <V extends T> V register(Identifier id, V value) { entries.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value)); return value; }

	public Identifier getKey(T value) {
		for (var holder : entries.values()) if (holder.value() == value) return holder.key().identifier();
		return null;
	}

	public Optional<T> getOptional(Identifier id) { return get(ResourceKey.create(key, id)).map(Holder::value); }

	public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
		var id = key.identifier();
		// Unlike the game, which fills its registries at load, this stub reads an unknown id's
		// JSON from data/<namespace>/<registry path>/ on first lookup and registers the result.
		if (decoder != null && !entries.containsKey(id)) readJson(id, "").stream().findFirst().ifPresent(json -> register(id, decoder.apply(json)));
		return Optional.ofNullable(entries.get(id));
	}

	public java.util.stream.Stream<Holder<T>> getTagOrEmpty(Identifier tag) {
		List<Holder<T>> holders = new ArrayList<>();
		for (var json : readJson(tag, "tags/")) {
			for (var value : json.getAsJsonArray("values")) get(ResourceKey.create(key, Identifier.parse(value.getAsString()))).ifPresent(holders::add);
		}
		return holders.stream();
	}

	List<JsonObject> readJson(Identifier id, String folder) {
		List<JsonObject> found = new ArrayList<>();
		try {
			for (var url : Collections.list(ClassLoader.getSystemResources("data/" + id.getNamespace() + "/" + folder + key.identifier().getPath() + "/" + id.getPath() + ".json"))) {
				found.add(new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject());
			}
		} catch (IOException e) { throw new UncheckedIOException(e); }
		return found;
	}
}
