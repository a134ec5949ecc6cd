// Stand-in for NeoForge: it draws nothing.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;

public record ConfigurationScreen(net.neoforged.fml.ModContainer mod, Screen parent) implements Screen {
}
