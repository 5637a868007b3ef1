package gg.calvevo.hud.mixin;

import gg.calvevo.hud.Modules;
import gg.calvevo.hud.OptionHacks;
import gg.calvevo.hud.module.feature.OptionFeatures;

import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Keeps Fullbright's boosted gamma out of the saved options file. */
@Mixin(class_315.class)
public abstract class GameOptionsMixin {
    /**
     * While the options are written, gamma is put back to the value saved by Fullbright;
     * after writing, the boost is applied again.
     */
    @Inject(method = "write", at = @At("HEAD"))
    private void sweat$restoreGamma(CallbackInfo ci) {
        OptionFeatures.Fullbright fb = Modules.FULLBRIGHT;
        if (fb.isEnabled()) {
            // The file gets the gamma that was saved before the boost.
            OptionHacks.setRaw(((class_315) (Object) this).method_42473(), fb.savedGamma());
        }
    }

    @Inject(method = "write", at = @At("RETURN"))
    private void sweat$reapplyGamma(CallbackInfo ci) {
        OptionFeatures.Fullbright fb = Modules.FULLBRIGHT;
        if (fb.isEnabled()) {
            // Puts back the boosted gamma. It is written raw because the slider range
            // would clamp it.
            OptionHacks.setRaw(((class_315) (Object) this).method_42473(), OptionFeatures.Fullbright.GAMMA);
        }
    }
}
