// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
	EntityType<?> type;
	Level level;
	UUID uuid = UUID.randomUUID();
	Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	float yRot, xRot;
	Entity vehicle;
	Component customName;
	int remainingFireTicks;

	protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public UUID getUUID() { return uuid; }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
	public void setPos(Vec3 pos) { position = pos; }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 movement) { deltaMovement = movement; }
	public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }
	public float getBbWidth() { return type.width(); }
	/**
	 * Every type uses 0.85 of its height here, so a 1.8-tall player's eyes sit at 1.53, not at the
	 * game's 1.62.
	 */
	public float getEyeHeight() { return type.height() * 0.85F; }
	public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
	public Entity getVehicle() { return vehicle; }
	public boolean isVehicle() { return level.entities.stream().anyMatch(e -> e.vehicle == this); }
	public boolean hasCustomName() { return customName != null; }
	public Component getCustomName() { return customName; }
	public void setCustomName(Component name) { customName = name; }
	public boolean isAlive() { return level.entities.contains(this); }
	public boolean isAttackable() { return true; }
	public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) { return false; }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public void igniteForSeconds(float seconds) { remainingFireTicks = (int) (seconds * 20); }
	public void discard() { level.entities.remove(this); }
	public void tick() {}

	public AABB getBoundingBox() {
		double r = type.width() / 2.0;
		return new AABB(position.x - r, position.y, position.z - r, position.x + r, position.y + type.height(), position.z + r);
	}

	public Vec3 getViewVector(float partialTick) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/**
	 * Mounting always succeeds here and places the rider on top of the vehicle; the game first
	 * checks whether the vehicle can take a rider.
	 */
	public boolean startRiding(Entity vehicle) { this.vehicle = vehicle; position = vehicle.position.add(0, vehicle.type.height(), 0); return true; }
	public void stopRiding() { vehicle = null; }
	public ItemEntity spawnAtLocation(net.minecraft.server.level.ServerLevel level, ItemStack stack) { return new ItemEntity(level, position, stack); }

	public static class ItemEntity extends Entity {
		ItemStack item;

		ItemEntity(Level level, Vec3 position, ItemStack item) { super(EntityType.ITEM, level); this.item = item; setPos(position); level.addFreshEntity(this); }

		public ItemStack getItem() { return item; }
		public boolean isAttackable() { return false; }
	}
}
