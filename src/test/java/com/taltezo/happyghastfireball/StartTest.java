package com.taltezo.happyghastfireball;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@Test
	void clientStartRegistersTheModAndWritesTheConfig(@TempDir Path dir) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		Launcher launcher = Launcher.start(Dist.CLIENT, dir);
		System.setErr(err);

		Item bucket = BuiltInRegistries.ITEM.getOptional(Identifier.parse("happyghastfireball:happy_ghast_bucket")).orElseThrow();
		assertEquals(1, new ItemStack(bucket).getMaxStackSize());
		launcher.tabs.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.TOOLS_AND_UTILITIES, items.contains(bucket), tab.toString()));

		Screen parent = new Screen();
		Screen screen = launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(launcher.container, parent);
		assertSame(launcher.container, ((ConfigurationScreen) screen).mod);
		assertSame(parent, ((ConfigurationScreen) screen).parent);
		assertTrue(log.toString().contains("HELLO FROM CLIENT SETUP"));
		assertTrue(log.toString().contains("MINECRAFT NAME >> " + System.getProperty("user.name")));

		String toml = Files.readString(dir.resolve("config/happyghastfireball-common.toml"));
		for (String line : new String[] {"onlyNether = true", "destroyBlocks = false", "cooldownTicks = 20", "speed = 1.5", "explosionPower = 2"}) {
			assertTrue(toml.contains(line), line);
		}
	}
}
