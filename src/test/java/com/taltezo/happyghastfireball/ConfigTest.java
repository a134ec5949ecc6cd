package com.taltezo.happyghastfireball;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.*;

class ConfigTest extends StartedMod {
	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/happyghastfireball-common.toml"), "onlyNether = false\ndestroyBlocks = true\ncooldownTicks = 5\nexplosionPower = 99\n");
		StartedMod.start();
	}

	@Test
	void editedValuesApplyAndOutOfRangeOnesFallBack() {
		assertFalse(Config.ONLY_NETHER.get());
		assertEquals(5, Config.COOLDOWN_TICKS.get());
		assertEquals(2, Config.EXPLOSION_POWER.get());
		assertEquals(1.5, Config.SPEED.get());
	}

	@Test
	void withDestroyBlocksTheGamesFireballBreaksTheBlockItHits() {
		player(overworld, Items.BLAZE_ROD, spawn(overworld, EntityType.HAPPY_GHAST, 0, 0, 0)).swing(InteractionHand.MAIN_HAND);
		overworld.solidBlocks.add(new BlockPos(0, 5, 20));
		tick(1);
		assertEquals(LargeFireball.class, all(overworld, LargeFireball.class).get(0).getClass());
		tick(15);
		assertTrue(overworld.solidBlocks.isEmpty());
	}
}
