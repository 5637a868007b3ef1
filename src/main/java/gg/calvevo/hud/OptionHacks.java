package gg.calvevo.hud;

import gg.calvevo.hud.mixin.SimpleOptionAccessor;

import net.minecraft.class_7172;

/** Bypasses vanilla clamps that don't fit a HUD client (gamma max 1.0, etc). */
public final class OptionHacks {
    private OptionHacks() {}

    /** Writes an option's raw value without clamping to its slider range. */
    public static void setRaw(class_7172<?> option, Object value) {
        ((SimpleOptionAccessor) (Object) option).sweat$setRaw(value);
    }
}
