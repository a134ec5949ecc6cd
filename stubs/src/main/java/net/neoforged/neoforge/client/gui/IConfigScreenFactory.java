// NeoForge stand-in, with Minecraft's Screen.
package net.neoforged.neoforge.client.gui;

public interface IConfigScreenFactory {
	Screen createScreen(net.neoforged.fml.ModContainer container, Screen modListScreen);

	interface Screen {
	}
}
