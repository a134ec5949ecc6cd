// Minecraft stand-in: solid blocks, all else air.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether");
	public final List<Entity> entities = new ArrayList<>();
	public final Set<BlockPos> solidBlocks = new HashSet<>();

	static ResourceKey<Level> key(String name) { return new ResourceKey<>(Identifier.withDefaultNamespace("dimension"), Identifier.withDefaultNamespace(name)); }
	public abstract net.minecraft.server.MinecraftServer getServer();
	public abstract ResourceKey<Level> dimension();
	public boolean isClientSide() { return false; }
	public RegistryAccess registryAccess() { return getServer().registryAccess(); }
	public DamageSources damageSources() { return new DamageSources(); }
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public List<Entity> getEntities(Entity except, AABB box, java.util.function.Predicate<? super Entity> filter) {
		return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
	}

	public HitResult clip(ClipContext context) {
		var ray = context.to().subtract(context.from());
		// Samples the ray in 0.05-block steps and can skip a corner, unlike Minecraft, which
		// visits each crossed block exactly.
		for (double t = 0; t <= 1; t += 0.05 / ray.length()) {
			var point = context.from().add(ray.scale(t));
			if (solidBlocks.contains(BlockPos.containing(point.x, point.y, point.z))) return new HitResult(point, HitResult.Type.BLOCK);
		}
		return new HitResult(context.to(), HitResult.Type.MISS);
	}

	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX(), pos.getY(), pos.getZ(), sound, source, volume, pitch);
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only prints a line, unlike Minecraft, which plays the sound for nearby players.
		System.out.printf("Sound %s at %.1f %.1f %.1f%n", sound.location(), x, y, z);
	}

	public void tick() { List.copyOf(entities).forEach(Entity::tick); }

	public static class DamageSources {
		public DamageSource explosion(Entity source, Entity attacker) { return new DamageSource("explosion", source, attacker); }
	}
}
