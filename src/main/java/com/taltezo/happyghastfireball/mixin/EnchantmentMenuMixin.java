/*
 * Stores an enchanting slot index in the thread-local tracker at the start of three menu methods,
 * so the helper mixin can read it later on the same thread. A slot change resets it to 0, a button
 * click stores the button id, and building an enchantment list stores that list's slot. Because
 * the last write wins, the helper sees whichever of these ran most recently.
 */
package com.taltezo.happyghastfireball.mixin;

import com.taltezo.happyghastfireball.util.EnchantingSlotTracker;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {

    @Inject(method = "slotsChanged", at = @At("HEAD"))
    private void happyghastfireball$resetSlotTracker(Container container, CallbackInfo ci) {
        // Reset whenever the menu's slots change
        EnchantingSlotTracker.currentSlot.set(0);
    }

    @Inject(method = "clickMenuButton", at = @At("HEAD"))
    private void happyghastfireball$setButtonSlotTracker(Player player, int id, CallbackInfoReturnable<Boolean> cir) {
        // The clicked button id is the enchanting slot index.
        EnchantingSlotTracker.currentSlot.set(id);
    }

    /**
     * Written at the head, so anything read later in this call on the same thread sees this slot.
     */
    @Inject(method = "getEnchantmentList", at = @At("HEAD"))
    private void happyghastfireball$trackSlot(RegistryAccess registryAccess, ItemStack stack, int slot, int cost, CallbackInfoReturnable<?> cir) {
        EnchantingSlotTracker.currentSlot.set(slot);
    }
}
