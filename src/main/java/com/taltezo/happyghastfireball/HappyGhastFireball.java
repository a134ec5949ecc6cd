/*
 * Lets a player riding a happy ghast fire fireballs with a blaze rod, turns a happy ghast into a
 * bucket item, and scales ridden ghasts' speed by enchantment level. All game handlers return
 * early on the client. Attack, left-click-block and per-tick swing detection all lead into
 * tryShoot, which uses a per-player cooldown kept in a static map keyed by UUID. A server tick
 * handler first releases ghasts that are no longer alive or ridden, then sets each ridden ghast's
 * speed from the highest Happy Speed level found in its equipment slots.
 */
package com.taltezo.happyghastfireball;

import com.mojang.logging.LogUtils;
import com.taltezo.happyghastfireball.entity.NoGriefFireballEntity;
import com.taltezo.happyghastfireball.item.HappyGhastBucketItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(HappyGhastFireball.MODID)
public class HappyGhastFireball {
    public static final String MODID = "happyghastfireball";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Key for the Happy Speed enchantment, resolved against the level's registry each time a level
     * is read; if the registry has no such entry the level is 0.
     */
    public static final Identifier HAPPY_SPEED_ID = Identifier.parse(MODID + ":happy_speed");
    public static final ResourceKey<Enchantment> HAPPY_SPEED_KEY = ResourceKey.create(Registries.ENCHANTMENT, HAPPY_SPEED_ID);

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    /**
     * The bucket holding a captured ghast; it stacks to 1.
     */
    public static final DeferredItem<Item> HAPPY_GHAST_BUCKET = ITEMS.registerItem(
            "happy_ghast_bucket",
            props -> new HappyGhastBucketItem(props.stacksTo(1))
    );

    /**
     * Server tick count of each player's last fired shot; a missing entry counts as -9999, so a
     * first shot passes any cooldown shorter than now plus 9999 ticks.
     */
    private static final Map<UUID, Long> LAST_SHOT_TICK = new ConcurrentHashMap<>();
    /**
     * Tick of the last swing handled per player, so onPlayerTick calls tryShoot at most once per
     * server tick for a player.
     */
    private static final Map<UUID, Long> LAST_SWING_TICK = new ConcurrentHashMap<>();

    /**
     * Ghasts whose speed was changed, held by weak keys so the set does not by itself keep an
     * entity object reachable.
     */
    private static final Set<LivingEntity> TRACKED_GHASTS = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Length in blocks of the aim ray; when it hits nothing, the fireball aims at the ray's far
     * end.
     */
    private static final double MAX_AIM_DISTANCE = 128.0;

    public HappyGhastFireball(IEventBus modEventBus, ModContainer modContainer) {
        ITEMS.register(modEventBus);
        modEventBus.addListener(this::addCreative);

        NeoForge.EVENT_BUS.register(this);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The bucket appears only in the Tools and Utilities tab.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(HAPPY_GHAST_BUCKET);
        }
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity().level().isClientSide()) return;

        Entity target = event.getTarget();
        // The happy ghast type is looked up by id on every interaction; if it is not registered,
        // the handler does nothing.
        Optional<EntityType<?>> happyGhastOpt = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse("minecraft:happy_ghast"));

        if (happyGhastOpt.isEmpty()) return;

        if (target.getType() == happyGhastOpt.get()) {
            ItemStack stack = event.getItemStack();

            // Only the plain vanilla bucket captures the ghast; other items fall through to normal
            // interaction.
            if (stack.getItem() == Items.BUCKET) {
                // Drop equipment before removing the entity
                if (target instanceof LivingEntity livingTarget && livingTarget.level() instanceof ServerLevel serverLevel) {
                    // Each non-empty slot is dropped as a copy and then cleared, so the ghast's
                    // gear stays in the world after the entity is removed below.
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        ItemStack equip = livingTarget.getItemBySlot(slot);
                        if (!equip.isEmpty()) {
                            livingTarget.spawnAtLocation(serverLevel, equip.copy());
                            livingTarget.setItemSlot(slot, ItemStack.EMPTY);
                        }
                    }
                }

                // The equipment loop must run before this, because the gear is read from the
                // entity that discard removes.
                target.discard();
                event.getEntity().level().playSound(null, target.blockPosition(), SoundEvents.BUCKET_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);

                // Keep the ghast's custom name on the bucket
                ItemStack bucket = new ItemStack(HAPPY_GHAST_BUCKET.get());
                if (target.hasCustomName()) {
                    bucket.set(DataComponents.CUSTOM_NAME, target.getCustomName());
                }

                // In creative mode the held bucket is kept, and a ghast bucket is added only if
                // the inventory does not already contain one.
                if (event.getEntity().getAbilities().instabuild) {
                    if (!event.getEntity().getInventory().contains(bucket)) {
                        event.getEntity().getInventory().add(bucket);
                    }
                } else {
                    // In survival one bucket is used; if the stack becomes empty, the ghast bucket
                    // takes its place in the hand, otherwise it goes to the inventory or is
                    // dropped when the inventory is full.
                    stack.shrink(1);
                    if (stack.isEmpty()) {
                        event.getEntity().setItemInHand(event.getHand(), bucket);
                    } else if (!event.getEntity().getInventory().add(bucket)) {
                        event.getEntity().drop(bucket, false);
                    }
                }

                // Cancelling with SUCCESS stops the default interaction from also running on the
                // ghast.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        // The attack is cancelled whenever tryShoot returns true, including a click that lands
        // during the cooldown, so a rider with a blaze rod does not also hit the target.
        if (event.getEntity() instanceof ServerPlayer sp) {
            // If they are successful, or on cooldown, cancel the normal swing
            if (tryShoot(sp, sp.level(), InteractionHand.MAIN_HAND)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getEntity().level().isClientSide()) return;
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Cancel breaking blocks if shooting fireball
            if (tryShoot(sp, sp.level(), InteractionHand.MAIN_HAND)) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Catches swings that trigger neither the attack nor the block event, such as swinging at
     * empty air, by reading the player's swinging flag each tick.
     */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) return;
        if (event.getEntity() instanceof ServerPlayer player) {
            if (!player.swinging) {
                return;
            }

            // Uses the same server tick counter as the cooldown in tryShoot.
            long now = player.level().getServer().getTickCount();
            long lastSwing = LAST_SWING_TICK.getOrDefault(player.getUUID(), -9999L);
            if (now == lastSwing) {
                return;
            }

            LAST_SWING_TICK.put(player.getUUID(), now);
            // tryShoot rejects the off hand, so swinging with the off hand never fires.
            tryShoot(player, player.level(), player.swingingArm);
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        tickHappyGhastSpeed(event.getServer());
    }

    /**
     * Returns false when a check fails so the caller lets the event run normally, and true when a
     * fireball was fired or the shot is blocked by the cooldown. Checks run in order: main hand,
     * having a vehicle, the Nether-only rule, the vehicle being a happy ghast, a blaze rod in the
     * main hand, then the cooldown.
     */
    private boolean tryShoot(ServerPlayer player, ServerLevel level, InteractionHand hand) {
        if (hand != InteractionHand.MAIN_HAND) return false;

        Entity vehicle = player.getVehicle();
        if (vehicle == null) return false;

        if (Config.ONLY_NETHER.get()) {
            // The dimension is compared by its full id string.
            String dimId = level.dimension().identifier().toString();
            if (!"minecraft:the_nether".equals(dimId)) return false;
        }

        Optional<EntityType<?>> happyGhastOpt = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse("minecraft:happy_ghast"));
        if (happyGhastOpt.isEmpty() || vehicle.getType() != happyGhastOpt.get()) return false;

        // Make sure they are holding a blaze rod.
        if (player.getMainHandItem().getItem() != Items.BLAZE_ROD) return false;

        int cooldownTicks = Math.max(0, Config.COOLDOWN_TICKS.get());
        long now = level.getServer().getTickCount();
        long last = LAST_SHOT_TICK.getOrDefault(player.getUUID(), -9999L);

        // Example with a cooldown of 20: last shot at tick 100, a click at 115 gives 15 < 20 and
        // is blocked, while a click at 120 fires; blocked clicks do not update the timestamp, so
        // they never extend the wait.
        if (now - last < cooldownTicks) {
            return true; // Return true because on cooldown, we still consume the event so the click doesn't do anything extra.
        }

        LAST_SHOT_TICK.put(player.getUUID(), now);

        Vec3 lookVec = player.getViewVector(1.0f).normalize();
        Vec3 vehiclePos = vehicle.position();
        double up = vehicle.getEyeHeight();
        // The spawn point sits ahead of the ghast's eye height, 0.15 lower, along the look
        // direction; for a bounding box 4 wide, forward is 4 × 0.6 + 1.2 = 3.6 blocks.
        double forward = vehicle.getBbWidth() * 0.6d + 1.2d;

        Vec3 spawnPos = vehiclePos.add(0.0d, up - 0.15d, 0.0d).add(lookVec.scale(forward));

        // Get the block the player is looking at for precision targeting
        Vec3 eyePos = player.getEyePosition();
        Vec3 end = eyePos.add(lookVec.scale(MAX_AIM_DISTANCE));
        // The ray runs from the player's eye against block outlines and ignores fluids, so the
        // fireball heads toward the block under the crosshair.
        HitResult hit = level.clip(new ClipContext(eyePos, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        Vec3 targetPos = (hit != null && hit.getType() != HitResult.Type.MISS) ? hit.getLocation() : end;

        // Aiming from the spawn point, not the eye, makes the offset fireball still meet the
        // crosshair point.
        Vec3 aimDir = targetPos.subtract(spawnPos).normalize();

        // Values are clamped at zero before use; a speed of 1.5 gives a velocity of 1.5 blocks per
        // tick along aimDir.
        int explosionPower = Math.max(0, Config.EXPLOSION_POWER.get());
        double speed = Math.max(0.0d, Config.SPEED.get());

        // DESTROY_BLOCKS picks a vanilla LargeFireball; otherwise a NoGriefFireballEntity is used.
        // Both get the player as owner and have their position, rotation and velocity set after
        // construction.
        if (Config.DESTROY_BLOCKS.get()) {
            LargeFireball fireball = new LargeFireball(level, player, aimDir, explosionPower);
            fireball.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
            fireball.setYRot(player.getYRot());
            fireball.setXRot(player.getXRot());
            fireball.setDeltaMovement(aimDir.scale(speed));
            level.addFreshEntity(fireball);
        } else {
            NoGriefFireballEntity fireball = new NoGriefFireballEntity(level, player, aimDir, explosionPower);
            fireball.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
            fireball.setYRot(player.getYRot());
            fireball.setXRot(player.getXRot());
            fireball.setDeltaMovement(aimDir.scale(speed));
            level.addFreshEntity(fireball);
        }
        return true;
    }

    /**
     * Runs in two passes each server tick: release stale ghasts first, then apply speed to every
     * ghast ridden by a player.
     */
    private static void tickHappyGhastSpeed(MinecraftServer server) {
        // Stop tracking ghasts that are dead or no longer ridden, resetting the speed of living ones
        Iterator<LivingEntity> iterator = TRACKED_GHASTS.iterator();
        while (iterator.hasNext()) {
            LivingEntity ghast = iterator.next();
            // A ghast that is alive but no longer carries a rider goes back to a multiplier of 1.0
            // before it is released; a dead one is only removed, through the iterator so the set
            // can change during the loop.
            if (ghast == null || !ghast.isAlive() || !ghast.isVehicle()) {
                if (ghast != null && ghast.isAlive()) {
                    setGhastSpeedMultiplier(ghast, 1.0f);
                }
                iterator.remove();
            }
        }

        // Apply speed to players currently riding ghasts and track them
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Entity vehicle = player.getVehicle();
            if (vehicle instanceof LivingEntity happyGhast) {
                Optional<EntityType<?>> happyGhastOpt = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse("minecraft:happy_ghast"));
                if (happyGhastOpt.isPresent() && vehicle.getType() == happyGhastOpt.get()) {
                    TRACKED_GHASTS.add(happyGhast);

                    int level = getHappySpeedLevel(happyGhast);
                    float multiplier = 1.0f;
                    if (level == 1) {
                        multiplier = 1.25f;
                    } else if (level == 2) {
                        multiplier = 1.5f;
                    } else if (level == 3) {
                        multiplier = 1.75f;
                    } else if (level == 4) {
                        multiplier = 2.0f;
                    } else if (level == 5) {
                        multiplier = 3.0f;
                    } else if (level >= 6) {
                        multiplier = 4.0f;
                    }
                    setGhastSpeedMultiplier(happyGhast, multiplier);
                }
            }
        }
    }

    /**
     * The base speeds are 0.1 for movement and 0.05 for flying, both multiplied, so 1.5 gives 0.15
     * and 0.075.
     */
    private static void setGhastSpeedMultiplier(LivingEntity happyGhast, float multiplier) {
        float targetMovementSpeed = 0.1f * multiplier;
        float targetFlyingSpeed = 0.05f * multiplier;

        happyGhast.setSpeed(targetMovementSpeed);

        // Movement speed attribute, set on the base value
        AttributeInstance movementAttr = happyGhast.getAttribute(Attributes.MOVEMENT_SPEED);
        // The base value is written only when it differs by more than 0.0001, so ticks that leave
        // the multiplier unchanged do not rewrite the attribute.
        if (movementAttr != null && Math.abs(movementAttr.getBaseValue() - targetMovementSpeed) > 0.0001d) {
            movementAttr.setBaseValue(targetMovementSpeed);
        }

        // Flying speed attribute, set on the base value
        AttributeInstance flyingAttr = happyGhast.getAttribute(Attributes.FLYING_SPEED);
        if (flyingAttr != null && Math.abs(flyingAttr.getBaseValue() - targetFlyingSpeed) > 0.0001d) {
            flyingAttr.setBaseValue(targetFlyingSpeed);
        }
    }

    /**
     * Takes the highest level found over every equipment slot; the enchantment does not add up
     * across slots.
     */
    private static int getHappySpeedLevel(LivingEntity happyGhast) {
        int maxLevel = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = happyGhast.getItemBySlot(slot);
            if (!stack.isEmpty()) {
                int level = getHappySpeedLevel(happyGhast.level(), stack);
                if (level > maxLevel) {
                    maxLevel = level;
                }
            }
        }
        return maxLevel;
    }

    /**
     * Gets the speed level from the Happy Speed enchantment on an item.
     * Enchantment levels 1, 3 and 5 map to 2, 4 and 6; other levels are returned as is.
     */
    public static int getHappySpeedLevel(Level level, ItemStack stack) {
        // An empty stack or null level gives 0; through the mapping below, enchantment levels 1
        // and 2 both give 2 and the same 1.5 speed multiplier.
        if (stack.isEmpty() || level == null) return 0;
        Optional<Holder.Reference<Enchantment>> enchantOpt = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(HAPPY_SPEED_KEY);
        if (enchantOpt.isPresent()) {
            int lvl = EnchantmentHelper.getItemEnchantmentLevel(enchantOpt.get(), stack);
            if (lvl == 1) return 2;
            if (lvl == 3) return 4;
            if (lvl == 5) return 6;
            return lvl;
        }
        return 0;
    }
}
