package gg.calvevo.hud.module.feature;

import gg.calvevo.hud.Notifications;
import gg.calvevo.hud.module.Category;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ModeSetting;
import gg.calvevo.hud.setting.NumberSetting;

import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;

/** Small world/chat toggles: lower the fire overlay, clear the sky on this client,
 *  timestamps in chat and a "performance mode" that frees a few FPS. */
public final class WorldFeatures {

    private WorldFeatures() {}

    /** Lowers the on-screen fire overlay while burning. */
    public static final class LowFire extends Module {
        private final NumberSetting height = number("height", "Cuánto bajarlo", 30, 0, 50, 5, " %");

        public LowFire() {
            super("lowfire", "Fuego bajo",
                    "Baja las llamas de la pantalla cuando te quemas para ver mejor.",
                    Category.VISUAL, "lowfire", true);
        }

        /** Fraction of the screen to shift the fire down; 0 while disabled. */
        public float offset() {
            // The default of 30 % gives 0.3.
            return isEnabled() ? height.getFloat() / 100f : 0f;
        }
    }

    /** Switch that hides rain and thunder on your side. */
    public static final class ClearWeather extends Module {
        public ClearWeather() {
            super("weather", "Cielo despejado",
                    "Quita la lluvia y las tormentas solo en tu pantalla.",
                    Category.VISUAL, "weather", false);
        }
    }

    /** Prefixes every chat line with the time it arrived. */
    public static final class ChatTime extends Module {
        public final ModeSetting format = mode("format", "Formato", "24 h", "24 h", "12 h");
        public final BoolSetting seconds = bool("seconds", "Segundos", false);

        public ChatTime() {
            super("chattime", "Hora en el chat",
                    "Cada mensaje del chat muestra a qué hora llegó.",
                    Category.UTILITY, "chattime", false);
        }

        /** Time pattern for the current settings. */
        public String pattern() {
            // HH runs 0–23, while h runs 1–12 with "a" for the AM/PM marker. 14:05 shows as
            // "14:05" or "2:05 PM".
            return format.is("12 h")
                    ? (seconds.get() ? "h:mm:ss a" : "h:mm a")
                    : (seconds.get() ? "HH:mm:ss" : "HH:mm");
        }
    }

    /** One switch that drops clouds, particles and entity shadows to the minimum,
     *  restoring your own values the moment it turns off. */
    public static final class Performance extends Module {
        private final BoolSetting clouds = bool("clouds", "Quitar nubes", true);
        private final BoolSetting particles = bool("particles", "Partículas mínimas", true);
        private final BoolSetting shadows = bool("shadows", "Sin sombras de entidades", true);

        private class_4063 savedClouds;
        private class_4066 savedParticles;
        private Boolean savedShadows;

        public Performance() {
            super("performance", "Modo rendimiento",
                    "Activa de golpe los ajustes que más FPS dan. Al apagarlo vuelven los tuyos.",
                    Category.UTILITY, "performance", false);
        }

        @Override
        public void tick() {
            class_315 o = mc().field_1690;
            if (o == null) return;

            // Each option's own value is saved only the first time it is overridden, so repeated
            // reapplication never saves the minimum as the player's value.
            if (clouds.get() && o.method_42528().method_41753() != class_4063.field_18162) {
                if (savedClouds == null) savedClouds = o.method_42528().method_41753();
                o.method_42528().method_41748(class_4063.field_18162);
            }
            if (particles.get() && o.method_42475().method_41753() != class_4066.field_18199) {
                if (savedParticles == null) savedParticles = o.method_42475().method_41753();
                o.method_42475().method_41748(class_4066.field_18199);
            }
            // Shadows are only overridden while on, so the saved value is always true.
            if (shadows.get() && o.method_42435().method_41753()) {
                if (savedShadows == null) savedShadows = true;
                o.method_42435().method_41748(false);
            }
        }

        @Override
        protected void onEnable() {
            Notifications.push("Modo rendimiento", "Nubes, partículas y sombras al mínimo");
        }

        @Override
        protected void onDisable() {
            class_315 o = mc().field_1690;
            if (o != null) {
                // Only options this module actually changed are restored. Turning a sub-switch off
                // while enabled restores nothing until disable.
                if (savedClouds != null) o.method_42528().method_41748(savedClouds);
                if (savedParticles != null) o.method_42475().method_41748(savedParticles);
                if (savedShadows != null) o.method_42435().method_41748(savedShadows);
            }
            // Cleared so the next enable saves the player's values afresh.
            savedClouds = null;
            savedParticles = null;
            savedShadows = null;
        }
    }
}
