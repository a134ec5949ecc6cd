// NeoForge stand-in.
package net.neoforged.neoforge.registries;

public class DeferredItem<T extends net.minecraft.world.item.Item> implements java.util.function.Supplier<T> {
	T value;

	/**
	 * Gives null before register runs, whereas NeoForge throws for an unbound item.
	 */
	public T get() { return value; }
}
