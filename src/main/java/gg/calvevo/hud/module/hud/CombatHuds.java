/*
 * Three HUD modules that read Combat's static counters. Combo keeps its own animation fields and
 * updates them once per render call, so its pop and fade advance only while it is being drawn.
 * Cooldown fills a bar from method_7261. Session puts the time, hits and best combo into one
 * TextModule line.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.Combat;
import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.TextModule;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.Theme;

import net.minecraft.class_332;
import net.minecraft.class_746;

/** The combat-side HUDs: combo, the attack cooldown bar and the session line. */
public final class CombatHuds {

    /**
     * A holder for the nested modules only; it cannot be instantiated.
     */
    private CombatHuds() {}

    /** Running combo count, with a quick pop on every new hit. */
    public static final class Combo extends HudModule {

        private final ColorSetting accent = color("accent", "Color del número", 0xFFCDEB5C);
        private final BoolSetting hideZero = bool("hideZero", "Ocultar sin combo", true);

        /**
         * shown is the last count drawn, pop is a scale boost that decays, and alpha is an opacity
         * that eases toward its target.
         */
        private int shown;
        private float pop;
        private float alpha;

        public Combo() {
            super("combo", "Combo", "Golpes seguidos sin que te den. Se reinicia al recibir daño.",
                    "combo", false, Anchor.MID_RIGHT);
        }

        @Override
        public boolean visible(boolean editing) {
            // Stays visible while alpha is above 0.02, so the number can fade out after the combo
            // drops to zero.
            return editing || !hideZero.get() || Combat.combo() > 0 || alpha > 0.02f;
        }

        @Override
        public int width(boolean editing) {
            return 64;
        }

        @Override
        public int height(boolean editing) {
            return 30;
        }

        @Override
        protected void render(class_332 ctx, boolean editing) {
            // When editing with no combo, 7 is drawn as a sample.
            int c = editing && Combat.combo() == 0 ? 7 : Combat.combo();
            // Only a rise in the count restarts the pop; a reset or an unchanged count does not.
            if (c > shown) {
                pop = 1f;
            }
            shown = c;
            // The pop is scaled by 0.88 each call, so about 0.28 remains after ten calls.
            pop *= 0.88f;
            // alpha closes 20% of the gap each call, moving toward 0 when a zero combo is hidden
            // and toward 1 otherwise.
            alpha += ((c <= 0 && !editing && hideZero.get() ? 0f : 1f) - alpha) * 0.2f;

            box(ctx, 0, 0, 64, 30);
            ctx.method_51448().pushMatrix();
            // The scale is 1.6 at rest and up to 2.1 right after a hit. The translate moves up by
            // 4.5 per scale unit, so the number stays centered on y 15 as it grows.
            float s = 1.6f + pop * 0.5f;
            String n = String.valueOf(c);
            ctx.method_51448().translate(6, 15 - 4.5f * s);
            ctx.method_51448().scale(s, s);
            drawStr(ctx, n, 0, 0, Theme.alpha(accent.argb(), alpha), shadow.get());
            ctx.method_51448().popMatrix();
            // The word is placed after the scaled width of the number, so the two do not overlap
            // at any pop size.
            text(ctx, "combo", 8 + Math.round(tw(n) * s), 11, Theme.alpha(textColor.argb(), alpha));

            if (Combat.bestCombo() > 0) {
                String best = "máx " + Combat.bestCombo();
                ctx.method_51448().pushMatrix();
                // Right-aligns the best combo text to x 60 at 0.6 scale.
                ctx.method_51448().translate(60 - tw(best) * 0.6f, 22);
                ctx.method_51448().scale(0.6f, 0.6f);
                drawStr(ctx, best, 0, 0, Theme.alpha(0xFFB0B0B0, alpha), false);
                ctx.method_51448().popMatrix();
            }
        }
    }

    /** A bar that fills as your attack recharges. */
    public static final class Cooldown extends HudModule {

        private final ColorSetting color = color("color", "Color", 0xFFCDEB5C);

        public Cooldown() {
            super("cooldown", "Recarga de ataque",
                    "Barra que se llena cuando tu golpe hace el daño máximo.",
                    "swords", false, Anchor.TOP_CENTER);
        }

        @Override
        public boolean visible(boolean editing) {
            class_746 p = mc().field_1724;
            // Outside editing the bar shows only while method_7261(0) is below 1.
            return editing || p != null && p.method_7261(0f) < 1f;
        }

        @Override
        public int width(boolean editing) {
            return 80;
        }

        @Override
        public int height(boolean editing) {
            return 6;
        }

        @Override
        protected void render(class_332 ctx, boolean editing) {
            class_746 p = mc().field_1724;
            // With no player, a sample fill of 0.65 is used, which is 52 px.
            float f = p == null ? 0.65f : p.method_7261(0f);
            Render2D.roundRect(ctx, 0, 0, 80, 6, 3, bg());
            // The fill never drops below 6 px, the bar's height, so the rounded fill keeps its
            // shape near zero.
            Render2D.roundRect(ctx, 0, 0, Math.max(6, Math.round(80 * f)), 6, 3, color.argb());
        }
    }

    /** One line: session time, hits landed and best combo. */
    public static final class Session extends TextModule {

        public Session() {
            super("session", "Sesión", "Tiempo de esta partida, golpes dados y mejor combo.",
                    "session", false, Anchor.TOP_LEFT);
        }

        @Override
        protected String text(boolean editing) {
            // When editing with no session time, 754 seconds are shown, which formats as "12:34".
            long s = editing && Combat.sessionMillis() == 0
                    ? 754
                    : Combat.sessionMillis() / 1000;
            // Hours appear only from 3600 seconds on; for example, 3725 gives "1:02:05".
            String time = s >= 3600
                    ? String.format("%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60)
                    : String.format("%d:%02d", s / 60, s % 60);
            return time + " · " + Combat.hits() + " golpes · máx " + Combat.bestCombo();
        }
    }
}
