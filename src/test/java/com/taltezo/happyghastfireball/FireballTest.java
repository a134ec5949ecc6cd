package com.taltezo.happyghastfireball;

import static org.junit.jupiter.api.Assertions.*;

import com.taltezo.happyghastfireball.entity.NoGriefFireballEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FireballTest extends StartedMod {
	static final ServerLevel NETHER = level(Level.NETHER);

	@Test
	void swingingABlazeRodShootsAFireballThatHurtsWithoutGrief() {
		ServerPlayer player = rider(NETHER, Items.BLAZE_ROD, 0);
		BlockPos block = new BlockPos(0, 5, 20);
		NETHER.solidBlocks.add(block);
		LivingEntity zombie = spawn(NETHER, EntityType.ZOMBIE, 2, 4, 19);
		player.swing(InteractionHand.MAIN_HAND);
		tick(1);

		assertEquals(1, shots(player).size());
		NoGriefFireballEntity fireball = shots(player).get(0);
		Vec3 aim = new Vec3(0, player.getEyePosition().y, 20).subtract(fireball.position()).normalize().scale(1.5);
		assertEquals(0, aim.distanceTo(fireball.getDeltaMovement()), 0.01);

		tick(15);
		assertFalse(fireball.isAlive());
		assertTrue(NETHER.solidBlocks.contains(block));
		double falloff = 1 - zombie.position().distanceTo(fireball.position()) / 5;
		assertEquals(20 - 14 * falloff, zombie.getHealth(), 1e-4);
		assertEquals(Math.ceil(3 * falloff) * 20, zombie.getRemainingFireTicks());
	}

	static List<NoGriefFireballEntity> shots(ServerPlayer player) {
		return all(player.level(), NoGriefFireballEntity.class).stream().filter(fireball -> fireball.getOwner() == player).toList();
	}

	static boolean clickCancelled(ServerPlayer player) {
		LivingEntity target = spawn(player.level(), EntityType.ZOMBIE, 100, 0, -10);
		player.attack(target);
		return target.getHealth() == 20;
	}

	@Test
	void shotsNeedTheCooldownTheNetherABlazeRodAndAGhast() {
		ServerPlayer player = rider(NETHER, Items.BLAZE_ROD, 100);
		BlockPos block = new BlockPos(100, 0, -5);
		NETHER.solidBlocks.add(block);
		player.startDestroyBlock(block);
		assertTrue(NETHER.solidBlocks.contains(block));
		assertEquals(1, shots(player).size());
		tick(19);
		assertTrue(clickCancelled(player));
		assertEquals(1, shots(player).size());
		tick(1);
		assertTrue(clickCancelled(player));
		assertEquals(2, shots(player).size());

		player.stopRiding();
		assertFalse(clickCancelled(player));
		assertFalse(clickCancelled(rider(NETHER, Items.BUCKET, 110)));
		ServerPlayer overworld = rider(level(Level.OVERWORLD), Items.BLAZE_ROD, 0);
		assertFalse(clickCancelled(overworld));
		assertEquals(0, shots(overworld).size());
	}
}
