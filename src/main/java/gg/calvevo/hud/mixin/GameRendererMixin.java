/*
 * Scales the field of view by Zoom's multiplier, injecting at getFov's return so that the game's
 * own result is computed first.
 */
package gg.calvevo.hud.mixin;

import gg.calvevo.hud.Modules;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Narrows the field of view by Zoom's multiplier. */
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void sweat$zoomFov(float tickDelta, CallbackInfoReturnable<Float> cir) {
        // Runs on every call, and a multiplier of 1 leaves the value unchanged.
        cir.setReturnValue(cir.getReturnValueF() * Modules.ZOOM.fovMultiplier(tickDelta));
    }
}
