// Stand-in for Minecraft.
package net.minecraft.client;

public class Minecraft {
	static final Minecraft INSTANCE = new Minecraft();
	User user = new User(System.getProperty("user.name"));

	public static Minecraft getInstance() { return INSTANCE; }
	public User getUser() { return user; }

	public record User(String getName) {
	}
}
