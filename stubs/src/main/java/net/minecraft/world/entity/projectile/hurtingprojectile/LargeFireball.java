// Stand-in for Minecraft's LargeFireball.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class LargeFireball extends Entity {
	final int explosionPower;
	Entity owner;

	public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
		super(type, level);
		this.explosionPower = 1;
	}

	public LargeFireball(Level level, LivingEntity owner, Vec3 direction, int explosionPower) {
		super(EntityType.FIREBALL, level);
		this.owner = owner;
		this.explosionPower = explosionPower;
		setPos(owner.position());
		setDeltaMovement(direction.normalize().scale(0.1));
	}

	public Entity getOwner() { return owner; }

	public void tick() {
		super.tick();
		Vec3 move = getDeltaMovement();
		int steps = (int) Math.ceil(move.length() / 0.25);
		for (int i = 0; i < steps && isAlive(); i++) {
			setPos(position().add(move.scale(1.0 / steps)));
			boolean block = level().solidBlocks.contains(blockPosition());
			if (block || !level().getEntities(this, getBoundingBox(), e -> e.isAttackable() && (owner == null || e != owner && e != owner.getVehicle())).isEmpty()) {
				onHit(new HitResult(position(), block ? HitResult.Type.BLOCK : HitResult.Type.ENTITY));
			}
		}
	}

	protected void onHit(HitResult result) {
		Vec3 center = position();
		double reach = explosionPower * 2.0;
		level().playSound(null, center.x, center.y, center.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 4.0F, 1.0F);
		level().solidBlocks.removeIf(p -> new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5).distanceTo(center) <= explosionPower);
		AABB box = new AABB(center.x - reach, center.y - reach, center.z - reach, center.x + reach, center.y + reach, center.z + reach);
		for (Entity entity : level().getEntities(this, box, Entity::isAlive)) {
			double impact = 1.0 - entity.position().distanceTo(center) / reach;
			if (impact > 0) entity.hurt(level().damageSources().explosion(this, owner), (float) ((impact * impact + impact) * 3.5 * reach + 1.0));
		}
		discard();
	}
}
