package com.taltezo.happyghastfireball;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class EnchantTest extends StartedMod {
	static final ServerLevel LEVEL = level(Level.OVERWORLD);

	static Holder<Enchantment> happySpeed() {
		return LEVEL.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(HappyGhastFireball.HAPPY_SPEED_KEY).orElseThrow();
	}

	@Test
	void harnessesAreEnchantable() {
		assertEquals(new Enchantable(15), Items.WHITE_HARNESS.components().get(DataComponents.ENCHANTABLE));
		assertNull(Items.BLAZE_ROD.components().get(DataComponents.ENCHANTABLE));
	}

	@Test
	void enchantingTableOffersHappySpeedBySlot() {
		EnchantmentMenu menu = new EnchantmentMenu(LEVEL);
		ItemStack harness = new ItemStack(Items.WHITE_HARNESS);
		menu.enchantSlots.setItem(0, harness);
		for (int slot = 0; slot < 3; slot++) {
			assertTrue(menu.offers[slot].enchantment().is(HappyGhastFireball.HAPPY_SPEED_KEY));
			assertEquals(2 + 2 * slot, menu.offers[slot].level());
		}
		assertTrue(menu.clickMenuButton(player(LEVEL, Items.BUCKET), 1));
		assertEquals(4, EnchantmentHelper.getItemEnchantmentLevel(happySpeed(), harness));
	}

	static LivingEntity riddenGhast(int happySpeed) {
		LivingEntity ghast = spawn(LEVEL, EntityType.HAPPY_GHAST, 0, 0, 0);
		ItemStack harness = new ItemStack(Items.WHITE_HARNESS);
		if (happySpeed > 0) harness.enchant(happySpeed(), happySpeed);
		ghast.setItemSlot(EquipmentSlot.BODY, harness);
		player(LEVEL, Items.BUCKET).startRiding(ghast);
		return ghast;
	}

	@Test
	void happySpeedSpeedsUpARiddenGhastUntilTheRiderLeaves() {
		LivingEntity ghast = riddenGhast(3);
		tick(1);
		assertEquals(0.2, ghast.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
		assertEquals(0.1, ghast.getAttribute(Attributes.FLYING_SPEED).getBaseValue(), 1e-6);
		LEVEL.getServer().getPlayerList().getPlayers().forEach(Entity::stopRiding);
		tick(1);
		assertEquals(0.1, ghast.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
		assertEquals(0.05, ghast.getAttribute(Attributes.FLYING_SPEED).getBaseValue(), 1e-6);
	}

	@Test
	void enchantmentLevelsMapToMultipliers() {
		double[] multipliers = {1.0, 1.5, 1.5, 2.0, 2.0, 4.0};
		LivingEntity[] ghasts = new LivingEntity[6];
		for (int level = 0; level <= 5; level++) ghasts[level] = riddenGhast(level);
		tick(1);
		for (int level = 0; level <= 5; level++) {
			assertEquals(0.1 * multipliers[level], ghasts[level].getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6, "level " + level);
		}
	}
}
