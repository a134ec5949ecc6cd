/*
 * Replaces a large fireball's impact with a server-only blast that breaks no blocks. It shows an
 * explosion particle and sound at its position, then damages, pushes and ignites alive, attackable
 * entities nearby, scaling each effect linearly by distance from the center. Strength comes from
 * the power field, which is clamped to zero or above in the owner constructor and fixed at 1 in
 * the type-only constructor. The fireball removes itself after its first hit.
 */
package com.taltezo.happyghastfireball.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class NoGriefFireballEntity extends LargeFireball {
    private final int power;

    public NoGriefFireballEntity(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
        // Power 1 gives a radius of 3.5 and a maximum damage of 10.
        this.power = 1;
    }

    public NoGriefFireballEntity(Level level, LivingEntity owner, Vec3 direction, int explosionPower) {
        super(level, owner, direction, explosionPower);
        // A negative power is clamped to 0, which still leaves a radius of 2.0 and a maximum
        // damage of 6.
        this.power = Math.max(0, explosionPower);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        // Returning on the client means the effects run once, on the server.
        if (level().isClientSide()) {
            return;
        }

        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // No block damage. Visuals + entity damage only.
        Vec3 center = this.position();

        serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, center.x, center.y, center.z, 1, 0.0, 0.0, 0.0, 0.0);
        serverLevel.playSound(null, center.x, center.y, center.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 1.5F, 1.0F);

        // Damage tuning:
        // power 1 => radius ~3.5, max ~10
        // power 2 => radius ~5.0, max ~14
        double radius = 2.0 + (this.power * 1.5);
        // For power 2: radius = 2 + 3.0 = 5.0, and maxDamage = 6 + 8 = 14.
        float maxDamage = 6.0F + (this.power * 4.0F);

        // The box is a cube, so its corners lie farther away than radius. Entities there are
        // dropped by the t check below.
        AABB box = new AABB(center.x - radius, center.y - radius, center.z - radius,
                center.x + radius, center.y + radius, center.z + radius);

        List<Entity> entities = serverLevel.getEntities(this, box, e -> e.isAlive() && e.isAttackable());
        Entity owner = this.getOwner();
        DamageSource source = serverLevel.damageSources().explosion(this, owner);

        for (Entity e : entities) {
            Vec3 ePos = e.position();
            double dist = ePos.distanceTo(center);
            // Worked example at power 1, with an entity 1.75 blocks away: t = 0.5, damage = 5,
            // horizontal push scale = 0.3, upward push = 0.125, and fire lasts ceil(1.5) = 2
            // seconds.
            double t = 1.0 - (dist / radius);
            if (t <= 0.0) continue;

            float dmg = (float) (maxDamage * t);

            // Damage + a little knockback
            e.hurt(source, dmg);

            Vec3 push = ePos.subtract(center).normalize().scale(0.6 * t);
            // The upward part is a fixed 0.25 * t and does not depend on direction, so entities
            // below the center are still lifted.
            e.push(push.x, 0.25 * t, push.z);

            // Quick scaling ignite
            e.igniteForSeconds((int) Math.ceil(3.0 * t));
        }

        // super.onHit is never called, so the inherited impact handling does not run. The fireball
        // is removed even if nothing was in range.
        this.discard();
    }
}
