package com.taltezo.happyghastfireball;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.taltezo.happyghastfireball.entity.NoGriefFireballEntity;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;

class WorldTest extends StartedMod {
	Item ghastBucket = HappyGhastFireball.HAPPY_GHAST_BUCKET.get();

	@Test
	void startOnTheClient() throws Exception {
		assertEquals(1, new ItemStack(ghastBucket).get(DataComponents.MAX_STACK_SIZE));
		assertTrue(printed.contains("tools_and_utilities: [happyghastfireball:happy_ghast_bucket]\n"));
		assertEquals(2, printed.split("happy_ghast_bucket").length);
		var screen = launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(launcher.container, null);
		assertSame(launcher.container, ((ConfigurationScreen) screen).mod);
		assertTrue(printed.contains("HELLO FROM CLIENT SETUP\n") && printed.contains("MINECRAFT NAME >> " + System.getProperty("user.name") + "\n"));
		String toml = Files.readString(dir.resolve("config/happyghastfireball-common.toml"));
		assertTrue(toml.contains("# Speed multiplier for the fireball.\nspeed = 1.5\n"));
		for (String line : List.of("onlyNether = true", "destroyBlocks = false", "cooldownTicks = 20", "explosionPower = 2")) assertTrue(toml.contains(line));
	}

	LivingEntity puff() {
		LivingEntity ghast = spawn(overworld, EntityType.HAPPY_GHAST, 0, 0, 5);
		ghast.setCustomName(Component.literal("Puff"));
		ghast.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.WHITE_HARNESS));
		return ghast;
	}

	@Test
	void bucketAGhastAndReleaseIt() {
		ServerPlayer player = player(overworld, Items.BUCKET, null);
		LivingEntity ghast = puff();
		assertEquals(SUCCESS, player.interactOn(ghast, MAIN_HAND));
		assertFalse(ghast.isAlive());
		assertEquals(Items.WHITE_HARNESS, all(overworld, ItemEntity.class).get(0).getItem().getItem());
		assertEquals("Puff", player.getMainHandItem().get(DataComponents.CUSTOM_NAME).getString());
		overworld.solidBlocks.add(new BlockPos(0, 1, 2));
		assertEquals(SUCCESS, player.useItem(MAIN_HAND));
		assertEquals("Puff", overworld.entities.get(overworld.entities.size() - 1).getCustomName().getString());
		assertSame(Items.BUCKET, player.getMainHandItem().getItem());
	}

	@Test
	void creativeKeepsTheBucketAndOtherClicksChangeNothing() {
		ServerPlayer player = player(overworld, Items.BUCKET, null);
		player.getAbilities().instabuild = true;
		player.interactOn(puff(), MAIN_HAND);
		player.interactOn(puff(), MAIN_HAND);
		assertSame(Items.BUCKET, player.getMainHandItem().getItem());
		assertEquals(List.of(ghastBucket), player.getInventory().items.stream().map(ItemStack::getItem).toList());
		assertEquals(PASS, player.interactOn(spawn(overworld, EntityType.ZOMBIE, 0, 0, 5), MAIN_HAND));
		player.setItemInHand(MAIN_HAND, new ItemStack(ghastBucket));
		player.setYRot(180);
		assertEquals(PASS, player.useItem(MAIN_HAND));
	}

	long shots(ServerPlayer player) {
		return all(player.level(), NoGriefFireballEntity.class).stream().filter(fireball -> fireball.getOwner() == player).count();
	}

	@Test
	void aSwingShootsAFireballThatHurtsWithoutGrief() {
		ServerPlayer player = player(nether, Items.BLAZE_ROD, spawn(nether, EntityType.HAPPY_GHAST, 0, 0, 0));
		nether.solidBlocks.add(new BlockPos(0, 5, 20));
		LivingEntity zombie = spawn(nether, EntityType.ZOMBIE, 2, 4, 19);
		player.swing(MAIN_HAND);
		tick(1);
		assertEquals(1, shots(player));
		assertEquals(1.5, all(nether, NoGriefFireballEntity.class).get(0).getDeltaMovement().length(), 1e-6);
		tick(15);
		assertEquals(0, shots(player));
		assertTrue(nether.solidBlocks.contains(new BlockPos(0, 5, 20)));
		assertTrue(zombie.getHealth() < 14 && zombie.getRemainingFireTicks() >= 40);
	}

	boolean clickCancelled(ServerPlayer player) {
		LivingEntity target = spawn(player.level(), EntityType.ZOMBIE, 100, 0, -10);
		player.attack(target);
		return target.getHealth() == 20;
	}

	@Test
	void shotsNeedTheCooldownTheNetherABlazeRodAndAGhast() {
		ServerPlayer player = player(nether, Items.BLAZE_ROD, spawn(nether, EntityType.HAPPY_GHAST, 100, 0, 0));
		BlockPos block = new BlockPos(100, 0, -5);
		nether.solidBlocks.add(block);
		player.startDestroyBlock(block);
		assertTrue(nether.solidBlocks.contains(block));
		tick(19);
		assertTrue(clickCancelled(player) && shots(player) == 1);
		tick(1);
		assertTrue(clickCancelled(player) && shots(player) == 2);
		player.stopRiding();
		assertFalse(clickCancelled(player));
		assertFalse(clickCancelled(player(nether, Items.BUCKET, spawn(nether, EntityType.HAPPY_GHAST, 110, 0, 0))));
		assertFalse(clickCancelled(player(overworld, Items.BLAZE_ROD, spawn(overworld, EntityType.HAPPY_GHAST, 100, 0, 0))));
	}

	Holder<Enchantment> happySpeed() {
		return overworld.registryAccess().lookupOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT).get(HappyGhastFireball.HAPPY_SPEED_KEY).orElseThrow();
	}

	@Test
	void harnessesAreEnchantable() {
		assertEquals(new Enchantable(15), Items.WHITE_HARNESS.components().get(DataComponents.ENCHANTABLE));
		assertNull(Items.BLAZE_ROD.components().get(DataComponents.ENCHANTABLE));
	}

	@Test
	void theTableOffersHappySpeedBySlot() {
		EnchantmentMenu menu = new EnchantmentMenu(overworld);
		ItemStack harness = new ItemStack(Items.WHITE_HARNESS);
		menu.enchantSlots.setItem(0, harness);
		for (int slot = 0; slot < 3; slot++) assertEquals(new EnchantmentInstance(happySpeed(), 2 + 2 * slot), menu.offers[slot]);
		menu.clickMenuButton(null, 1);
		assertEquals(4, EnchantmentHelper.getItemEnchantmentLevel(happySpeed(), harness));
	}

	AttributeInstance speedOfAGhastRiddenWith(int happySpeed) {
		LivingEntity ghast = spawn(overworld, EntityType.HAPPY_GHAST, 0, 0, 0);
		ghast.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.WHITE_HARNESS));
		if (happySpeed > 0) ghast.getItemBySlot(EquipmentSlot.BODY).enchant(happySpeed(), happySpeed);
		player(overworld, Items.BUCKET, ghast);
		return ghast.getAttribute(Attributes.MOVEMENT_SPEED);
	}

	@Test
	void happySpeedSpeedsUpARiddenGhastByItsLevelUntilTheRiderLeaves() {
		List<AttributeInstance> speeds = List.of(speedOfAGhastRiddenWith(0), speedOfAGhastRiddenWith(1), speedOfAGhastRiddenWith(2),
				speedOfAGhastRiddenWith(3), speedOfAGhastRiddenWith(4), speedOfAGhastRiddenWith(5));
		tick(1);
		assertEquals(List.of(0.1, 0.15, 0.15, 0.2, 0.2, 0.4), speeds.stream().map(speed -> Math.round(speed.getBaseValue() * 1000) / 1000.0).toList());
		launcher.server.getPlayerList().getPlayers().forEach(Entity::stopRiding);
		tick(1);
		assertEquals(0.1, speeds.get(3).getBaseValue(), 1e-6);
	}
}
