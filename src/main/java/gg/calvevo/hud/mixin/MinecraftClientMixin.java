/*
 * Swaps the screen passed to method_1507 for TitleScreen when CUSTOM_TITLE is on and the screen is
 * either a class_442, or null while field_1687 is null; every other screen passes through
 * unchanged.
 */
package gg.calvevo.hud.mixin;

import gg.calvevo.hud.ClientSettings;
import gg.calvevo.hud.ui.screen.TitleScreen;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Shows SWEAT's title screen wherever the game would show its own. */
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @ModifyVariable(method = "method_1507", at = @At("HEAD"), argsOnly = true)
    private class_437 sweat$customTitle(class_437 screen) {
        // With no world, no screen means the game's title screen too.
        boolean title = screen instanceof class_442 || (screen == null && ((class_310) (Object) this).field_1687 == null);
        // With the setting off, a class_442 is kept, and a null screen stays null while field_1687
        // is set.
        return title && ClientSettings.CUSTOM_TITLE.get() ? new TitleScreen() : screen;
    }
}
