package com.taltezo.happyghastfireball;

import java.io.*;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** The mod started once for a test class, what it printed, and what its tests put in the world. */
abstract class StartedMod {
	@TempDir
	static Path dir;
	static Launcher launcher;
	static String printed;
	static ServerLevel overworld, nether;

	@BeforeAll
	static void start() throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		System.setErr(System.out);
		launcher = Launcher.start(dir);
		System.setOut(out);
		System.setErr(err);
		printed = bytes.toString();
		overworld = launcher.server.getLevel(Level.OVERWORLD);
		nether = launcher.server.getLevel(Level.NETHER);
	}

	static LivingEntity spawn(Level level, EntityType<LivingEntity> type, double x, double y, double z) {
		LivingEntity entity = type.create(level, EntitySpawnReason.BUCKET);
		entity.setPos(x, y, z);
		level.addFreshEntity(entity);
		return entity;
	}

	static ServerPlayer player(ServerLevel level, Item held, LivingEntity vehicle) {
		ServerPlayer player = new ServerPlayer(level);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
		if (vehicle != null) player.startRiding(vehicle);
		return player;
	}

	static <T> List<T> all(Level level, Class<T> type) {
		return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) launcher.server.tickServer();
	}
}
