package gg.calvevo.hud.mixin;

import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes SimpleOption values that bypass vanilla's slider clamp. */
@Mixin(class_7172.class)
public interface SimpleOptionAccessor {
    /**
     * Mixin generates a setter for the field "value", so no range check runs.
     */
    @Accessor("value")
    void sweat$setRaw(Object value);
}
