// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
	Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	Map<String, AttributeInstance> attributes = Map.of(Attributes.MOVEMENT_SPEED, new AttributeInstance(0.1), Attributes.FLYING_SPEED, new AttributeInstance(0.05));
	float health = 20.0F;
	int swingTime;
	public boolean swinging;
	public InteractionHand swingingArm;

	public LivingEntity(EntityType<?> type, net.minecraft.world.level.Level level) { super(type, level); }

	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(EquipmentSlot.values()[hand.ordinal()]); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(EquipmentSlot.values()[hand.ordinal()], stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public AttributeInstance getAttribute(String attribute) { return attributes.get(attribute); }
	/**
	 * Does nothing in this stub; the game stores the speed.
	 */
	public void setSpeed(float speed) {}
	public float getHealth() { return health; }
	public boolean isAlive() { return super.isAlive() && health > 0; }

	/**
	 * Damage is taken in full here, with no armour, resistance or invulnerability ticks as in the
	 * game.
	 */
	public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) { health -= amount; return true; }

	public void swing(InteractionHand hand) { swinging = true; swingTime = 0; swingingArm = hand; }

	public void tick() {
		if (swinging && ++swingTime >= 6) swinging = false;
	}
}
