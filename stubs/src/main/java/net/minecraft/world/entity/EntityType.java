// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
	public static final EntityType<Entity> PLAYER = register("player", null, 0.6F, 1.8F), ITEM = register("item", null, 0.25F, 0.25F);
	public static final EntityType<LivingEntity> HAPPY_GHAST = register("happy_ghast", LivingEntity::new, 4.0F, 4.0F);
	public static final EntityType<LargeFireball> FIREBALL = register("fireball", LargeFireball::new, 1.0F, 1.0F);

	static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
		return net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.register(net.minecraft.resources.Identifier.withDefaultNamespace(name), new EntityType<>(factory, width, height));
	}

	/**
	 * The spawn reason is ignored. Player and item have no factory, so this stub throws where the
	 * game returns null.
	 */
	public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }
}
