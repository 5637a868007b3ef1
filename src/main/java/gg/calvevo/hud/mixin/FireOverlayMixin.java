/*
 * Moves the first-person fire overlay down by the LowFire offset. The HEAD hook pushes the matrix
 * stack and translates it, and the RETURN hook pops it, so the two must stay paired.
 */
package gg.calvevo.hud.mixin;

import gg.calvevo.hud.Modules;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lowers the first-person fire overlay by offsetting the matrices it renders with. */
@Mixin(class_4603.class)
public abstract class FireOverlayMixin {
    @Inject(method = "renderFireOverlay", at = @At("HEAD"))
    private static void sweat$lowerFire(class_4587 matrices, class_4597 consumers, CallbackInfo ci) {
        matrices.method_22903();
        // The negated offset moves the overlay down by that many units.
        matrices.method_46416(0.0F, -Modules.LOW_FIRE.offset(), 0.0F);
    }

    @Inject(method = "renderFireOverlay", at = @At("RETURN"))
    private static void sweat$restoreFire(class_4587 matrices, class_4597 consumers, CallbackInfo ci) {
        // Pops the entry pushed at HEAD so the translation does not leak into later rendering.
        matrices.method_22909();
    }
}
