/*
 * Runs the mod end to end. start() writes a partial config, then captures everything printed while
 * Launcher.start boots the mod in a temporary directory. It keeps the overworld and nether levels
 * in static fields that every test shares. Helpers spawn mobs, create server players holding an
 * item and optionally riding a vehicle, and advance the server one tick at a time. The tests cover
 * catching and releasing a named ghast, creative mode, fireballs shot by swinging a blaze rod
 * while riding in the Nether and the conditions and cooldown for them, config repair, and the
 * harness enchantment's speed multipliers. Entities and blocks added by one test stay in the
 * shared levels for later ones.
 */
package com.taltezo.happyghastfireball;

import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.taltezo.happyghastfireball.entity.NoGriefFireballEntity;
import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.*;

class ModTest {
	/**
	 * JUnit creates this static directory once for the whole class. start() uses it as the game
	 * directory, and the config file lives under it.
	 */
	@org.junit.jupiter.api.io.TempDir
	static Path dir;
	static Path configFile;
	static Launcher launcher;
	/**
	 * Holds all stdout and stderr text produced during launch. startOnTheClient checks messages
	 * from mod setup in it.
	 */
	static String printed;
	static ServerLevel overworld, nether;
	/**
	 * JUnit builds each test instance after start() has run, so the mod's item is already
	 * registered when this field is read.
	 */
	Item ghastBucket = HappyGhastFireball.HAPPY_GHAST_BUCKET.get();

	@BeforeAll
	static void start() throws Exception {
		configFile = dir.resolve("config/happyghastfireball-common.toml");
		Files.createDirectories(configFile.getParent());
		// The config test later expects cooldownTicks to stay 5 and explosionPower to be rewritten
		// as 2.
		Files.writeString(configFile, "cooldownTicks = 5\nexplosionPower = 99\n"); // an edited value and one out of range
		var bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		// Stderr goes into the same buffer, so log lines and plain prints both end up in printed.
		System.setErr(System.out);
		// Output must be redirected before launch, because the setup messages are printed during
		// this call.
		launcher = Launcher.start(dir);
		printed = bytes.toString();
		overworld = launcher.server.getLevel(Level.OVERWORLD);
		nether = launcher.server.getLevel(Level.NETHER);
	}

	/**
	 * Creates the mob through the type's factory, places it and adds it to the level, then returns
	 * it for later assertions.
	 */
	static LivingEntity spawn(Level level, EntityType<LivingEntity> type, double x, double y, double z) {
		var entity = type.create(level, EntitySpawnReason.BUCKET);
		entity.setPos(x, y, z);
		level.addFreshEntity(entity);
		return entity;
	}

	/**
	 * Each call adds another player to the server's player list. Every later tick therefore posts
	 * a player tick event for all players created so far, across all tests.
	 */
	static ServerPlayer player(ServerLevel level, Item held, LivingEntity vehicle) {
		var player = new ServerPlayer(level);
		player.setItemInHand(MAIN_HAND, new ItemStack(held));
		if (vehicle != null) player.startRiding(vehicle);
		return player;
	}

	/**
	 * Each pass runs one full server tick: the overworld, then the nether, then the player tick
	 * events, then the server tick event.
	 */
	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) launcher.server.tickServer();
	}

	@Test
	void startOnTheClient() {
		assertEquals(1, new ItemStack(ghastBucket).get(MAX_STACK_SIZE));
		assertTrue(printed.contains("tools_and_utilities: [happyghastfireball:happy_ghast_bucket]\n"));
		// The id must occur exactly once in the output. Splitting on it gives two parts only then,
		// because the id is followed by "]" and so is never at the end.
		assertEquals(2, printed.split("happy_ghast_bucket").length);
		var screen = (ConfigurationScreen) launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(launcher.container, null);
		assertSame(launcher.container, screen.mod());
		// The expected name is the OS user, which is the name Minecraft.getInstance reports in
		// this environment.
		assertTrue(printed.contains("HELLO FROM CLIENT SETUP\n") && printed.contains("MINECRAFT NAME >> " + System.getProperty("user.name") + "\n"));
	}

	@Test
	void theConfigFileKeepsEditedValuesAndFillsInOrCorrectsTheRest() throws Exception {
		var toml = Files.readString(configFile);
		// The written file had no speed entry, so launch must add it with its comment and its 1.5
		// default.
		assertTrue(toml.contains("# Speed multiplier for the fireball.\nspeed = 1.5\n"));
		// Missing keys get their defaults, the edited cooldown of 5 is kept, and the out-of-range
		// power of 99 is replaced by 2.
		assertTrue(List.of("onlyNether = true", "destroyBlocks = false", "cooldownTicks = 5", "explosionPower = 2").stream().allMatch(toml::contains));
	}

	/**
	 * A harnessed ghast named Puff at (0, 0, 5). The harness should drop as an item when the ghast
	 * is caught.
	 */
	LivingEntity puff() {
		var ghast = spawn(overworld, HAPPY_GHAST, 0, 0, 5);
		ghast.setCustomName(net.minecraft.network.chat.Component.literal("Puff"));
		ghast.setItemSlot(EquipmentSlot.BODY, new ItemStack(WHITE_HARNESS));
		return ghast;
	}

	@Test
	void bucketAGhastAndReleaseIt() {
		var player = player(overworld, BUCKET, null);
		var ghast = puff();
		// Right-clicking the ghast with an empty bucket must remove it, drop its harness and leave
		// a filled bucket carrying the name.
		assertEquals(SUCCESS, player.interactOn(ghast, MAIN_HAND));
		assertFalse(ghast.isAlive());
		assertTrue(overworld.entities.stream().anyMatch(e -> e instanceof Entity.ItemEntity item && item.getItem().getItem() == WHITE_HARNESS));
		assertEquals("Puff", player.getMainHandItem().get(CUSTOM_NAME).getString());
		// The player stands at the origin with yaw 0, eyes at y 1.53. Its ray runs along +z for
		// 4.5 blocks, enters this block at z 2 and gives the release a hit.
		overworld.solidBlocks.add(new BlockPos(0, 1, 2));
		assertEquals(SUCCESS, player.useItem(MAIN_HAND));
		// The released ghast is the last entity added to the level.
		assertEquals("Puff", overworld.entities.get(overworld.entities.size() - 1).getCustomName().getString());
		assertSame(BUCKET, player.getMainHandItem().getItem());
	}

	@Test
	void creativeKeepsTheBucketAndOtherClicksChangeNothing() {
		var player = player(overworld, BUCKET, null);
		player.getAbilities().instabuild = true;
		player.interactOn(puff(), MAIN_HAND);
		// Both ghasts are named Puff, so the two filled buckets would be identical stacks. The
		// assertions below expect the hand to keep the empty bucket and the inventory to hold only
		// one filled bucket.
		player.interactOn(puff(), MAIN_HAND);
		assertSame(BUCKET, player.getMainHandItem().getItem());
		assertEquals(List.of(ghastBucket), player.getInventory().items.stream().map(ItemStack::getItem).toList());
		// Clicking a player rather than a ghast must change nothing.
		assertEquals(PASS, player.interactOn(player(overworld, BUCKET, null), MAIN_HAND));
		player.setItemInHand(MAIN_HAND, new ItemStack(ghastBucket));
		// Yaw 180 turns the view vector to (0, 0, -1), away from the block at z 2. The release ray
		// then finds no block and use() passes.
		player.setYRot(180);
		assertEquals(PASS, player.useItem(MAIN_HAND));
	}

	List<Entity> shots(ServerPlayer player, Class<?> type) {
		// The exact-class test keeps NoGriefFireballEntity shots apart from plain LargeFireball
		// shots, so each count sees only one kind.
		return player.level().entities.stream().filter(e -> e.getClass() == type && ((LargeFireball) e).getOwner() == player).toList();
	}

	/**
	 * Overwrites the file, then registers the common config again so the mod picks up the new
	 * values.
	 */
	static void writeConfig(String toml) throws IOException {
		Files.writeString(configFile, toml);
		launcher.container.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, Config.SPEC);
	}

	@Test
	void aSwingShootsAFireballThatHurtsWithoutGriefUnlessDestroyBlocksIsSet() throws Exception {
		// Riding the ghast at the origin puts the player at (0, 4, 0), looking along +z toward the
		// block and the second ghast.
		var player = player(nether, BLAZE_ROD, spawn(nether, HAPPY_GHAST, 0, 0, 0));
		var block = new BlockPos(0, 5, 20);
		nether.solidBlocks.add(block);
		var mob = spawn(nether, HAPPY_GHAST, 4, 4, 19);
		player.swing(MAIN_HAND);
		tick(1);
		var fireball = shots(player, NoGriefFireballEntity.class).get(0);
		// Right after the swing, the shot must move at exactly the configured speed of 1.5.
		assertEquals(1.5, fireball.getDeltaMovement().length(), 1e-6);
		tick(15);
		assertFalse(fireball.isAlive());
		// With destroyBlocks off, the shot's explosion must leave the block in place.
		assertTrue(nether.solidBlocks.contains(block));
		// Damage falls linearly from the blast centre to zero at 5 blocks. For example, at 2.5
		// blocks falloff is 0.5, so health is 20 - 7 = 13 and fire lasts ceil(1.5) = 2 seconds, or
		// 40 ticks.
		double falloff = 1 - mob.position().distanceTo(fireball.position()) / 5;
		assertEquals(20 - 14 * falloff, mob.getHealth(), 1e-4);
		assertEquals(Math.ceil(3 * falloff) * 20, mob.getRemainingFireTicks());

		var toml = Files.readString(configFile);
		// With destroyBlocks on, swings fire a plain LargeFireball, counted separately from the
		// earlier no-grief shot.
		writeConfig(toml.replace("destroyBlocks = false", "destroyBlocks = true"));
		player.swing(MAIN_HAND);
		tick(1);
		assertEquals(1, shots(player, LargeFireball.class).size());
		tick(15);
		// The original config is restored before the last assertion, so a failure there does not
		// carry destroyBlocks = true into other tests.
		writeConfig(toml);
		assertFalse(nether.solidBlocks.contains(block));
	}

	/**
	 * Attacks a new ghast far from the shot line. Health stays at 20 only if the attack event was
	 * cancelled, which the test takes as the click being used for firing.
	 */
	boolean clickCancelled(ServerPlayer player) {
		var target = spawn(player.level(), HAPPY_GHAST, 100, 0, -10);
		player.attack(target);
		return target.getHealth() == 20;
	}

	@Test
	void shotsNeedTheMainHandTheCooldownTheNetherABlazeRodAndAGhast() {
		var player = player(nether, BLAZE_ROD, spawn(nether, HAPPY_GHAST, 100, 0, 0));
		// An off-hand swing must not fire.
		player.swing(OFF_HAND);
		tick(2);
		var block = new BlockPos(100, 0, -5);
		nether.solidBlocks.add(block);
		// Left-clicking a block while mounted must be cancelled, so the block survives.
		player.startDestroyBlock(block);
		assertTrue(nether.solidBlocks.contains(block));
		// With the configured 5-tick cooldown, the attack four ticks later must be cancelled while
		// only one shot exists. One tick later it must produce a second shot.
		tick(4);
		assertTrue(clickCancelled(player) && shots(player, NoGriefFireballEntity.class).size() == 1);
		tick(1);
		assertTrue(clickCancelled(player) && shots(player, NoGriefFireballEntity.class).size() == 2);
		// Once off the ghast, an attack is no longer cancelled and damages the target.
		player.stopRiding();
		assertFalse(clickCancelled(player));
		// A bucket instead of a blaze rod, and below the overworld instead of the Nether, must
		// both let the attack through.
		assertFalse(clickCancelled(player(nether, BUCKET, spawn(nether, HAPPY_GHAST, 110, 0, 0))));
		assertFalse(clickCancelled(player(overworld, BLAZE_ROD, spawn(overworld, HAPPY_GHAST, 100, 0, 0))));
	}

	Holder<Enchantment> happySpeed() {
		return overworld.registryAccess().lookupOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT).get(HappyGhastFireball.HAPPY_SPEED_KEY).orElseThrow();
	}

	@Test
	void harnessesAreEnchantable() {
		assertEquals(new Enchantable(15), WHITE_HARNESS.components().get(ENCHANTABLE));
		assertNull(BLAZE_ROD.components().get(ENCHANTABLE));
	}

	@Test
	void theTableOffersHappySpeedBySlot() {
		var menu = new net.minecraft.world.inventory.EnchantmentMenu(overworld);
		var harness = new ItemStack(WHITE_HARNESS);
		menu.enchantSlots.setItem(0, harness);
		// Slot n offers Happy Speed at level 2 + 2n, that is 2, 4 and 6.
		for (int slot = 0; slot < 3; slot++) assertEquals(new EnchantmentInstance(happySpeed(), 2 + 2 * slot), menu.offers[slot]);
		// Button 1 takes the middle offer, so the harness ends up at level 4.
		menu.clickMenuButton(null, 1);
		assertEquals(4, EnchantmentHelper.getItemEnchantmentLevel(happySpeed(), harness));
	}

	/**
	 * A harnessed ghast enchanted at the given level, with a new player mounted on it so the speed
	 * boost applies.
	 */
	LivingEntity ghastRiddenWith(int happySpeed) {
		var ghast = spawn(overworld, HAPPY_GHAST, 0, 0, 0);
		ghast.setItemSlot(EquipmentSlot.BODY, new ItemStack(WHITE_HARNESS));
		ghast.getItemBySlot(EquipmentSlot.BODY).enchant(happySpeed(), happySpeed);
		player(overworld, BUCKET, ghast);
		return ghast;
	}

	double[] speeds(LivingEntity ghast) {
		return new double[] {ghast.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), ghast.getAttribute(Attributes.FLYING_SPEED).getBaseValue()};
	}

	@Test
	void happySpeedSpeedsUpARiddenGhastByItsLevelUntilTheRiderLeaves() {
		var ghasts = java.util.stream.IntStream.range(0, 6).mapToObj(this::ghastRiddenWith).toList();
		tick(1);
		// Multipliers for levels 0 to 5. For example, level 3 doubles the base speeds of 0.1 and
		// 0.05 to 0.2 and 0.1.
		double[] multipliers = {1.0, 1.5, 1.5, 2.0, 2.0, 4.0};
		for (int level = 0; level < 6; level++) assertArrayEquals(new double[] {0.1 * multipliers[level], 0.05 * multipliers[level]}, speeds(ghasts.get(level)), 1e-6);
		// Dismounting every player must put the ghasts back to their base speeds. The level 3
		// ghast is used to check this.
		launcher.server.getPlayerList().getPlayers().forEach(Entity::stopRiding);
		tick(1);
		assertArrayEquals(new double[] {0.1, 0.05}, speeds(ghasts.get(3)), 1e-6);
	}
}
