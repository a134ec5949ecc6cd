package com.taltezo.happyghastfireball;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BucketTest extends StartedMod {
	static final ServerLevel LEVEL = level(Level.OVERWORLD);
	static final Item GHAST_BUCKET = HappyGhastFireball.HAPPY_GHAST_BUCKET.get();

	static LivingEntity puff() {
		LivingEntity ghast = spawn(LEVEL, EntityType.HAPPY_GHAST, 0, 0, 5);
		ghast.setCustomName(Component.literal("Puff"));
		ghast.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.WHITE_HARNESS));
		return ghast;
	}

	@Test
	void survivalPlayerBucketsAGhastAndReleasesItByName() {
		ServerPlayer player = player(LEVEL, Items.BUCKET);
		LivingEntity ghast = puff();
		assertEquals(InteractionResult.SUCCESS, player.interactOn(ghast, MAIN_HAND));
		assertFalse(LEVEL.entities.contains(ghast));
		assertTrue(all(LEVEL, ItemEntity.class).stream().anyMatch(item -> item.getItem().getItem() == Items.WHITE_HARNESS));
		assertSame(GHAST_BUCKET, player.getMainHandItem().getItem());
		assertEquals("Puff", player.getMainHandItem().get(DataComponents.CUSTOM_NAME).getString());

		LEVEL.solidBlocks.add(new BlockPos(0, 1, 2));
		assertEquals(InteractionResult.SUCCESS, player.useItem(MAIN_HAND));
		assertTrue(all(LEVEL, LivingEntity.class).stream().anyMatch(e -> e.getType() == EntityType.HAPPY_GHAST && "Puff".equals(e.getCustomName().getString())));
		assertSame(Items.BUCKET, player.getMainHandItem().getItem());
	}

	@Test
	void creativePlayerKeepsTheBucketAndGetsOneGhastBucket() {
		ServerPlayer player = player(LEVEL, Items.BUCKET);
		player.getAbilities().instabuild = true;
		player.interactOn(puff(), MAIN_HAND);
		player.interactOn(puff(), MAIN_HAND);
		assertSame(Items.BUCKET, player.getMainHandItem().getItem());
		assertEquals(1, player.getInventory().items.stream().filter(stack -> stack.getItem() == GHAST_BUCKET).count());
	}

	@Test
	void otherClicksChangeNothing() {
		ServerPlayer player = player(LEVEL, Items.BUCKET);
		LivingEntity zombie = spawn(LEVEL, EntityType.ZOMBIE, 0, 0, 5);
		assertEquals(InteractionResult.PASS, player.interactOn(zombie, MAIN_HAND));
		assertTrue(LEVEL.entities.contains(zombie));
		assertSame(Items.BUCKET, player.getMainHandItem().getItem());

		player.setItemInHand(MAIN_HAND, new ItemStack(GHAST_BUCKET));
		player.setYRot(180);
		assertEquals(InteractionResult.PASS, player.useItem(MAIN_HAND));
		assertSame(GHAST_BUCKET, player.getMainHandItem().getItem());
	}
}
