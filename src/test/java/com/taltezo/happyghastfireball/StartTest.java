package com.taltezo.happyghastfireball;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@Test
	void clientStart(@TempDir Path dir) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		Launcher launcher = Launcher.start(Dist.CLIENT, dir);
		System.setErr(err);

		Item bucket = HappyGhastFireball.HAPPY_GHAST_BUCKET.get();
		assertEquals("happyghastfireball:happy_ghast_bucket", BuiltInRegistries.ITEM.getKey(bucket).toString());
		assertEquals(1, new ItemStack(bucket).getMaxStackSize());
		launcher.tabs.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.TOOLS_AND_UTILITIES, items.contains(bucket)));

		Screen parent = new Screen();
		var screen = (ConfigurationScreen) launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(launcher.container, parent);
		assertSame(launcher.container, screen.mod);
		assertSame(parent, screen.parent);
		assertTrue(log.toString().contains("HELLO FROM CLIENT SETUP"));
		assertTrue(log.toString().contains("MINECRAFT NAME >> " + System.getProperty("user.name")));

		String toml = Files.readString(dir.resolve("config/happyghastfireball-common.toml"));
		assertTrue(toml.contains("onlyNether = true\n# If true, fireballs will destroy blocks"));
		assertTrue(toml.contains("destroyBlocks = false\n") && toml.contains("cooldownTicks = 20\n") && toml.contains("speed = 1.5\n") && toml.contains("explosionPower = 2"));
	}
}
