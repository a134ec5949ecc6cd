// Minecraft stand-in.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
	/**
	 * Without a colon this throws here, while the game treats the text as a path in the minecraft
	 * namespace.
	 */
	public static Identifier parse(String id) { int i = id.indexOf(':'); return new Identifier(id.substring(0, i), id.substring(i + 1)); }

	public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
	public String toString() { return getNamespace + ":" + getPath; }
}
