/*
 * Prefixes each incoming chat message with the local time in brackets while Chat time is on, by
 * replacing the addMessage argument before the method body runs.
 */
package gg.calvevo.hud.mixin;

import gg.calvevo.hud.Modules;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Chat time: each line that arrives is stamped with its arrival time. */
@Mixin(class_338.class)
public abstract class ChatHudMixin {
    @ModifyVariable(method = "addMessage", at = @At("HEAD"), argsOnly = true)
    private class_2561 sweat$stampTime(class_2561 message) {
        if (!Modules.CHAT_TIME.isEnabled()) return message;
        // The formatter is rebuilt from the module's pattern for every message, so a new pattern
        // applies from the next line; pattern "HH:mm" at 9:05 gives "[09:05] ".
        String time = LocalTime.now().format(DateTimeFormatter.ofPattern(Modules.CHAT_TIME.pattern()));
        return class_2561.method_43470("[" + time + "] ").method_10852(message);
    }
}
