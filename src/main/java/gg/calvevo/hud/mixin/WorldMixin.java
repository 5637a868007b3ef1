/*
 * Makes getRainGradient return 0 when field_9236 is true on the class_1937 and Clear weather is
 * on, cancelling at the head so the original calculation never runs.
 */
package gg.calvevo.hud.mixin;

import gg.calvevo.hud.Modules;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Clear weather: this client's world reports no rain; the server's is untouched. */
@Mixin(class_1937.class)
public abstract class WorldMixin {
    @Inject(method = "getRainGradient", at = @At("HEAD"), cancellable = true)
    private void sweat$clearWeather(float tickDelta, CallbackInfoReturnable<Float> cir) {
        // When either check fails, nothing is set and the method computes its own value.
        if (((class_1937) (Object) this).field_9236 && Modules.CLEAR_WEATHER.isEnabled()) cir.setReturnValue(0f);
    }
}
