package gg.calvevo.hud.module.feature;

import gg.calvevo.hud.OptionHacks;
import gg.calvevo.hud.SweatHud;
import gg.calvevo.hud.module.Category;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.NumberSetting;

import net.minecraft.class_304;
import net.minecraft.class_5498;
import net.minecraft.class_7172;

/** Small modules that each drive one game option while on: toggle sprint, toggle
 *  sneak, no hurt-cam, fullbright and snaplook. */
public final class OptionFeatures {

    private OptionFeatures() {}

    /** Keeps the game's toggle-sprint option on while enabled. */
    public static final class ToggleSprint extends Module {
        public ToggleSprint() {
            super("togglesprint", "Toggle Sprint",
                    "Pulsa una vez la tecla de correr y sigue corriendo.",
                    Category.PVP, "togglesprint", true);
        }

        @Override
        public void tick() {
            var o = mc().field_1690;
            // Written only when off, so the option is not rewritten every tick. Switching it off
            // elsewhere is undone on the next tick.
            if (o != null && !o.method_42450().method_41753()) o.method_42450().method_41748(true);
        }

        @Override
        protected void onDisable() {
            // Always leaves the option off, whatever it was before enabling.
            if (mc().field_1690 != null) mc().field_1690.method_42450().method_41748(false);
        }
    }

    /** Keeps the game's toggle-sneak option on while enabled. */
    public static final class ToggleSneak extends Module {
        public ToggleSneak() {
            super("togglesneak", "Toggle Sneak",
                    "Pulsa una vez la tecla de agacharte y sigue agachado.",
                    Category.PVP, "togglesneak", false);
        }

        @Override
        public void tick() {
            var o = mc().field_1690;
            if (o != null && !o.method_42449().method_41753()) o.method_42449().method_41748(true);
        }

        @Override
        protected void onDisable() {
            if (mc().field_1690 != null) mc().field_1690.method_42449().method_41748(false);
        }
    }

    /** Removes or reduces the camera shake when you get hit. */
    public static final class NoHurtCam extends Module {
        private final NumberSetting strength = number("strength", "Temblor al recibir daño", 0, 0, 100, 5, " %");

        public NoHurtCam() {
            super("nohurtcam", "Sin temblor",
                    "Quita (o reduce) el giro de cámara al recibir golpes.",
                    Category.PVP, "nohurtcam", false);
        }

        @Override
        public void tick() {
            // The 0–100 % slider maps to 0.0–1.0, so 25 % writes 0.25 and the default 0 removes
            // the shake entirely.
            double want = strength.get() / 100.0;
            class_7172<Double> opt = mc().field_1690 == null ? null : mc().field_1690.method_48974();
            if (opt != null && opt.method_41753() != want) opt.method_41748(want);
        }

        @Override
        protected void onDisable() {
            // Restores 1.0, not the value the player had before enabling.
            if (mc().field_1690 != null) mc().field_1690.method_48974().method_41748(1.0);
        }
    }

    /** Turns the gamma up so nothing is hidden in the dark, restoring the previous
     *  value on disable. */
    public static final class Fullbright extends Module {
        /** Past the slider's ceiling, so it is written through OptionHacks.setRaw. */
        public static final double GAMMA = 16.0;

        private Double saved;

        public Fullbright() {
            super("fullbright", "Fullbright",
                    "Ves todo iluminado, también en cuevas y de noche.",
                    Category.VISUAL, "fullbright", false);
        }

        @Override
        public void tick() {
            class_7172<Double> opt = mc().field_1690 == null ? null : mc().field_1690.method_42473();
            if (opt == null) return;
            // Only reapply when something changed it.
            if (opt.method_41753() != GAMMA) {
                // Captured only on the first override. Later changes made while on are replaced,
                // and the value from before enabling is kept.
                if (saved == null) saved = opt.method_41753();
                OptionHacks.setRaw(opt, GAMMA);
            }
        }

        @Override
        protected void onDisable() {
            class_7172<Double> opt = mc().field_1690 == null ? null : mc().field_1690.method_42473();
            // Falls back to 0.5 when tick never overrode the gamma.
            if (opt != null) OptionHacks.setRaw(opt, saved == null ? 0.5 : saved);
            // Cleared so the next enable captures the gamma afresh.
            saved = null;
        }

        /** The gamma the player had before Fullbright kicked in, or 0.5 if none was saved. */
        public double savedGamma() {
            return saved == null ? 0.5 : saved;
        }
    }

    /** Hold the keybind to switch to the front-facing third-person view; letting go
     *  puts the previous perspective back. */
    public static final class Snaplook extends Module {
        /**
         * Non-null exactly while the snapped view is applied, so it doubles as the held state.
         */
        private class_5498 before;

        public Snaplook() {
            super("snaplook", "Snaplook",
                    "Mantén la tecla (V) para mirarte de frente un momento.",
                    Category.UTILITY, "snaplook", true);
        }

        @Override
        public void tick() {
            class_304 key = SweatHud.snaplookKey;
            // An open screen counts as released, so opening a menu puts the old view back.
            boolean held = key != null && key.method_1434() && mc().field_1755 == null;

            if (held && before == null) {
                before = mc().field_1690.method_31044();
                mc().field_1690.method_31043(class_5498.field_26666);
            } else if (!held && before != null) {
                mc().field_1690.method_31043(before);
                before = null;
            }
        }

        @Override
        protected void onDisable() {
            if (before != null && mc().field_1690 != null) {
                mc().field_1690.method_31043(before);
            }
            // Cleared even when options are unavailable, so the next hold captures a fresh
            // perspective.
            before = null;
        }
    }
}
