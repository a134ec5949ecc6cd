/*
 * Turns a filled happy ghast bucket back into a live ghast. On the server, use() traces a ray from
 * the player's eyes along their view, up to their block-interaction range. It spawns a new happy
 * ghast at the point where the ray hits a block and copies the stack's custom name onto it. It
 * then plays the bucket-empty sound and, unless the player is in creative mode, swaps the held
 * stack for an empty bucket.
 */
package com.taltezo.happyghastfireball.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Releases the happy ghast it holds at the block the player aims at. */
public class HappyGhastBucketItem extends Item {
	public HappyGhastBucketItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// On the client this returns SUCCESS without spawning anything; the world changes happen
		// only in the server-side call.
		if (level.isClientSide()) return InteractionResult.SUCCESS;

		Vec3 eyePos = player.getEyePosition();
		HitResult hit = level.clip(new ClipContext(eyePos, eyePos.add(player.getViewVector(1.0f).scale(player.blockInteractionRange())),
				ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		// If the ray hits nothing, or hits only beyond reach, use() returns PASS: no ghast is
		// spawned and the filled bucket stays in hand.
		if (hit.getType() != HitResult.Type.BLOCK) return InteractionResult.PASS;
		// The type is looked up by id at use time. If the type is not registered, or its create
		// gives null, use() passes and keeps the bucket.
		Entity ghast = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse("minecraft:happy_ghast"))
				.map(type -> type.create(level, EntitySpawnReason.BUCKET)).orElse(null);
		if (ghast == null) return InteractionResult.PASS;

		ghast.setPos(hit.getLocation());
		// A stack without a custom name passes null here, so the released ghast stays unnamed.
		ghast.setCustomName(player.getItemInHand(hand).get(DataComponents.CUSTOM_NAME));
		level.addFreshEntity(ghast);
		level.playSound(null, ghast.blockPosition(), SoundEvents.BUCKET_EMPTY, SoundSource.NEUTRAL, 1.0F, 1.0F);
		// In creative mode (instabuild) the player keeps the filled bucket and can release again.
		if (!player.getAbilities().instabuild) {
			player.setItemInHand(hand, new ItemStack(Items.BUCKET));
		}
		return InteractionResult.SUCCESS;
	}
}
