// Minecraft stand-in: the user is the OS user.
package net.minecraft.client;

public record Minecraft(User getUser) {
	static final Minecraft INSTANCE = new Minecraft(new User(System.getProperty("user.name")));

	public static Minecraft getInstance() { return INSTANCE; }

	public record User(String getName) {
	}
}
