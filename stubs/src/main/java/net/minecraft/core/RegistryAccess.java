// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess {
	final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT, json -> {
		JsonObject minCost = json.getAsJsonObject("min_cost");
		return new Enchantment(json.get("max_level").getAsInt(), minCost.get("base").getAsInt(), minCost.get("per_level_above_first").getAsInt());
	});

	@SuppressWarnings("unchecked")
	public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		if (!key.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry " + key);
		return (Registry<E>) enchantments;
	}
}
