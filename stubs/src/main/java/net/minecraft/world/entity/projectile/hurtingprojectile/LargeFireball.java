// Minecraft stand-in.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class LargeFireball extends Entity {
	int explosionPower = 1;
	Entity owner;

	public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

	public LargeFireball(Level level, LivingEntity owner, Vec3 direction, int explosionPower) {
		super(EntityType.FIREBALL, level);
		this.owner = owner;
		this.explosionPower = explosionPower;
	}

	public Entity getOwner() { return owner; }

	public void tick() {
		var hit = level().clip(new ClipContext(position(), position().add(getDeltaMovement()), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
		setPos(hit.getLocation());
		if (hit.getType() == HitResult.Type.BLOCK) onHit(hit);
		else if (!level().getEntities(this, getBoundingBox(), e -> e.isAttackable() && e != owner && (owner == null || e != owner.getVehicle())).isEmpty()) {
			onHit(new HitResult(position(), HitResult.Type.ENTITY));
		}
	}

	protected void onHit(HitResult result) {
		var center = position();
		double reach = explosionPower * 2.0;
		level().playSound(null, center.x, center.y, center.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 4.0F, 1.0F);
		// Always removes blocks in range here, ignoring the mob-griefing rule the game applies.
		level().solidBlocks.removeIf(p -> new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5).distanceTo(center) <= explosionPower);
		for (var entity : java.util.List.copyOf(level().entities)) {
			// Ignores cover here; the game scales impact by how much of the entity the blast can
			// reach.
			double impact = 1.0 - entity.position().distanceTo(center) / reach;
			if (impact > 0) entity.hurt(level().damageSources().explosion(this, owner), (float) ((impact * impact + impact) * 3.5 * reach + 1.0));
		}
		discard();
	}
}
