/*
 * Hooks the start of two mouse callbacks: presses go to Cps, and the vertical scroll goes to Zoom,
 * whose answer decides whether the game still handles it.
 */
package gg.calvevo.hud.mixin;

import gg.calvevo.hud.Cps;
import gg.calvevo.hud.Modules;

import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Feeds button presses to the CPS counter and gives Zoom the wheel first. */
@Mixin(class_312.class)
public abstract class MouseMixin {
    /**
     * Every button number reaches Cps.onClick, which keeps only 0 and 1.
     */
    @Inject(method = "onMouseButton", at = @At("HEAD"))
    private void sweat$countClick(long window, int button, int action, int mods, CallbackInfo ci) {
        // Only presses are clicks; releases are not counted.
        if (action == GLFW.GLFW_PRESS) Cps.onClick(button);
    }

    /**
     * The horizontal amount is not passed on; a true result from onScroll cancels the rest of
     * onMouseScroll, and false lets it run as usual.
     */
    @Inject(method = "onMouseScroll", at = @At("HEAD"), cancellable = true)
    private void sweat$zoomScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // While zooming, the wheel changes the magnification and the hotbar stays put.
        if (Modules.ZOOM.onScroll(vertical)) ci.cancel();
    }
}
