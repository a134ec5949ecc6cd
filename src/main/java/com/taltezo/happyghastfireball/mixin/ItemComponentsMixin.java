/*
 * Hooks the component map that every Item returns. For items whose registry path ends in
 * "_harness", it adds an enchantable component with a value of 15 when none is present. The
 * original map is copied into a new one rather than changed.
 */
package com.taltezo.happyghastfireball.mixin;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class ItemComponentsMixin {

    @Inject(method = "components", at = @At("RETURN"), cancellable = true)
    private void happyghastfireball$getHarnessComponents(CallbackInfoReturnable<DataComponentMap> cir) {
        // The cast goes through Object because the mixin class is not an Item subtype when
        // compiled.
        Item item = (Item)(Object)this;
        Identifier registryName = BuiltInRegistries.ITEM.getKey(item);
        
        // Make every harness item enchantable
        if (registryName != null && registryName.getPath().endsWith("_harness")) {
            // And only if it doesn't already have an enchantable component
            DataComponentMap originalMap = cir.getReturnValue();
            // Items that already have an enchantable component keep their own value, and a null
            // map is left as it is.
            if (originalMap != null && originalMap.get(DataComponents.ENCHANTABLE) == null) {
                DataComponentMap newMap = DataComponentMap.builder()
                        .addAll(originalMap)
                        .set(DataComponents.ENCHANTABLE, new Enchantable(15))
                        .build();
                // The map is rebuilt each time components is called, so the added component is
                // never stored on the item.
                cir.setReturnValue(newMap);
            }
        }
    }
}
