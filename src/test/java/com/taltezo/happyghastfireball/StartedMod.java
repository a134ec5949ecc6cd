package com.taltezo.happyghastfireball;

import java.io.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.Launcher;

/** The mod started on the client once for a test class, what it logged, and what its tests put in the world. */
abstract class StartedMod {
	@org.junit.jupiter.api.io.TempDir
	static java.nio.file.Path dir;
	static Launcher launcher;
	static String log;
	static ServerLevel overworld, nether;

	@org.junit.jupiter.api.BeforeAll
	static void start() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out));
		launcher = Launcher.start(dir);
		System.setErr(err);
		log = out.toString();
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
		player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(held));
		if (vehicle != null) player.startRiding(vehicle);
		return player;
	}

	static <T> java.util.List<T> all(Level level, Class<T> type) {
		return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) launcher.server.tickServer();
	}
}
