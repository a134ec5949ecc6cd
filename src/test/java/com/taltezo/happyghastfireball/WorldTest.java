package com.taltezo.happyghastfireball;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.taltezo.happyghastfireball.entity.NoGriefFireballEntity;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;

class WorldTest extends StartedMod {
	Item ghastBucket = HappyGhastFireball.HAPPY_GHAST_BUCKET.get();

	@Test
	void startOnTheClient() throws Exception {
		assertEquals(1, new ItemStack(ghastBucket).get(DataComponents.MAX_STACK_SIZE));
		assertTrue(printed.contains("Creative tab minecraft:tools_and_utilities: [happyghastfireball:happy_ghast_bucket]\n"));
		assertEquals(2, printed.split("happy_ghast_bucket").length);
		Screen parent = new Screen();
		var screen = (ConfigurationScreen) launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(launcher.container, parent);
		assertTrue(screen.mod == launcher.container && screen.parent == parent);
		assertTrue(printed.contains("HELLO FROM CLIENT SETUP\n") && printed.contains("MINECRAFT NAME >> " + System.getProperty("user.name") + "\n"));
		String toml = Files.readString(dir.resolve("config/happyghastfireball-common.toml"));
		assertTrue(toml.contains("# Speed multiplier for the fireball.\nspeed = 1.5\n"));
		for (String line : List.of("onlyNether = true", "destroyBlocks = false", "cooldownTicks = 20", "explosionPower = 2")) assertTrue(toml.contains(line + "\n"));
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
		assertTrue(all(overworld, ItemEntity.class).stream().anyMatch(item -> item.getItem().getItem() == Items.WHITE_HARNESS));
		assertSame(ghastBucket, player.getMainHandItem().getItem());
		assertEquals("Puff", player.getMainHandItem().get(DataComponents.CUSTOM_NAME).getString());
		overworld.solidBlocks.add(new BlockPos(0, 1, 2));
		assertEquals(SUCCESS, player.useItem(MAIN_HAND));
		Entity released = overworld.entities.get(overworld.entities.size() - 1);
		assertTrue(released.getType() == EntityType.HAPPY_GHAST && released.getCustomName().getString().equals("Puff"));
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
		LivingEntity zombie = spawn(overworld, EntityType.ZOMBIE, 0, 0, 5);
		assertEquals(PASS, player.interactOn(zombie, MAIN_HAND));
		assertTrue(zombie.isAlive());
		player.setItemInHand(MAIN_HAND, new ItemStack(ghastBucket));
		player.setYRot(180);
		assertEquals(PASS, player.useItem(MAIN_HAND));
	}

	List<NoGriefFireballEntity> shots(ServerPlayer player) {
		return all(player.level(), NoGriefFireballEntity.class).stream().filter(fireball -> fireball.getOwner() == player).toList();
	}

	@Test
	void aSwingShootsAFireballThatHurtsWithoutGrief() {
		ServerPlayer player = player(nether, Items.BLAZE_ROD, spawn(nether, EntityType.HAPPY_GHAST, 0, 0, 0));
		nether.solidBlocks.add(new BlockPos(0, 5, 20));
		LivingEntity zombie = spawn(nether, EntityType.ZOMBIE, 2, 4, 19);
		player.swing(MAIN_HAND);
		tick(1);
		NoGriefFireballEntity fireball = shots(player).get(0);
		Vec3 aim = new Vec3(0, player.getEyePosition().y, 20).subtract(fireball.position()).normalize().scale(1.5);
		assertEquals(0, aim.distanceTo(fireball.getDeltaMovement()), 0.01);
		tick(15);
		assertFalse(fireball.isAlive());
		assertTrue(nether.solidBlocks.contains(new BlockPos(0, 5, 20)));
		double falloff = 1 - zombie.position().distanceTo(fireball.position()) / 5;
		assertEquals(20 - 14 * falloff, zombie.getHealth(), 1e-4);
		assertEquals(Math.ceil(3 * falloff) * 20, zombie.getRemainingFireTicks());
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
		assertTrue(clickCancelled(player));
		assertEquals(1, shots(player).size());
		tick(1);
		assertTrue(clickCancelled(player));
		assertEquals(2, shots(player).size());
		player.stopRiding();
		assertFalse(clickCancelled(player));
		assertFalse(clickCancelled(player(nether, Items.BUCKET, spawn(nether, EntityType.HAPPY_GHAST, 110, 0, 0))));
		ServerPlayer inOverworld = player(overworld, Items.BLAZE_ROD, spawn(overworld, EntityType.HAPPY_GHAST, 100, 0, 0));
		assertFalse(clickCancelled(inOverworld));
		assertTrue(shots(inOverworld).isEmpty());
	}

	Holder<Enchantment> happySpeed() {
		return overworld.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(HappyGhastFireball.HAPPY_SPEED_KEY).orElseThrow();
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
		assertTrue(menu.clickMenuButton(null, 1));
		assertEquals(4, EnchantmentHelper.getItemEnchantmentLevel(happySpeed(), harness));
	}

	LivingEntity riddenGhast(int happySpeed) {
		LivingEntity ghast = spawn(overworld, EntityType.HAPPY_GHAST, 0, 0, 0);
		ghast.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.WHITE_HARNESS));
		if (happySpeed > 0) ghast.getItemBySlot(EquipmentSlot.BODY).enchant(happySpeed(), happySpeed);
		player(overworld, Items.BUCKET, ghast);
		return ghast;
	}

	double[] speeds(LivingEntity ghast) {
		return new double[] {ghast.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), ghast.getAttribute(Attributes.FLYING_SPEED).getBaseValue()};
	}

	@Test
	void happySpeedSpeedsUpARiddenGhastByItsLevelUntilTheRiderLeaves() {
		List<LivingEntity> ghasts = List.of(riddenGhast(0), riddenGhast(1), riddenGhast(2), riddenGhast(3), riddenGhast(4), riddenGhast(5));
		tick(1);
		double[] multipliers = {1.0, 1.5, 1.5, 2.0, 2.0, 4.0};
		for (int level = 0; level < 6; level++) assertArrayEquals(new double[] {0.1 * multipliers[level], 0.05 * multipliers[level]}, speeds(ghasts.get(level)), 1e-6);
		launcher.server.getPlayerList().getPlayers().forEach(Entity::stopRiding);
		tick(1);
		assertArrayEquals(new double[] {0.1, 0.05}, speeds(ghasts.get(3)), 1e-6);
	}
}
