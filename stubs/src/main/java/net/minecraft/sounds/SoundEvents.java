// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.*;

public interface SoundEvents {
	SoundEvent BUCKET_FILL = sound("item.bucket.fill"), BUCKET_EMPTY = sound("item.bucket.empty");
	Holder.Reference<SoundEvent> GENERIC_EXPLODE = new Holder.Reference<>(new ResourceKey<>(Identifier.withDefaultNamespace("sound_event"), sound("entity.generic.explode").location()), sound("entity.generic.explode"));

	private static SoundEvent sound(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}
