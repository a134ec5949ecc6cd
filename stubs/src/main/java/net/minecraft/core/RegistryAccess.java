// Minecraft stand-in.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess {
	Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT, json -> new Enchantment(json.get("max_level").getAsInt()));

	public <E> Registry<E> lookupOrThrow(net.minecraft.resources.ResourceKey<? extends Registry<? extends E>> key) {
		// Only enchantments exist in this stub; the game offers every registry.
		if (!key.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry " + key);
		return (Registry<E>) enchantments;
	}
}
