/*
 * Runs after the enchantment helper builds the list of available enchantment results. It rebuilds
 * the list in its original order, swapping each Happy Speed entry for a copy whose level depends
 * on the enchanting slot in the thread-local tracker. Other entries are kept as they are. The
 * chosen level depends on the menu mixin having written the slot earlier on the same thread,
 * because a stale value changes the result.
 */
package com.taltezo.happyghastfireball.mixin;

import com.taltezo.happyghastfireball.HappyGhastFireball;
import com.taltezo.happyghastfireball.util.EnchantingSlotTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {

    @Inject(
            method = "getAvailableEnchantmentResults",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void happyghastfireball$filterHappySpeedEntries(
            int level,
            ItemStack stack,
            Stream<Holder<Enchantment>> possibleEnchantments,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir
    ) {
        List<EnchantmentInstance> list = cir.getReturnValue();
        // A null or empty result is left untouched.
        if (list == null || list.isEmpty()) return;

        List<EnchantmentInstance> newList = new ArrayList<>();
        for (EnchantmentInstance entry : list) {
            Holder<Enchantment> ench = entry.enchantment();
            if (ench.is(HappyGhastFireball.HAPPY_SPEED_KEY)) {
                // Pick the Happy Speed level from the tracked enchanting slot.
                int slot = EnchantingSlotTracker.currentSlot.get();
                // Slot 0, or any negative slot, gives level 2. Slot 1 gives level 4. Slot 2 or
                // higher gives level 6.
                int desiredLevel = 2;
                if (slot == 1) desiredLevel = 4;
                else if (slot >= 2) desiredLevel = 6;
                newList.add(new EnchantmentInstance(ench, desiredLevel));
            } else {
                newList.add(entry);
            }
        }

        // The returned value is replaced only when the list had entries.
        cir.setReturnValue(newList);
    }
}
