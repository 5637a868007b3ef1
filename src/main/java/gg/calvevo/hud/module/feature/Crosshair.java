/*
 * Draws a custom crosshair at the screen center from the style, color, size, gap, thickness and
 * outline settings, plus a small bar under it that fills while the attack cooldown recovers.
 * render reads every setting on each call, so a change shows on the next frame, and it does not
 * check shouldDraw itself.
 */
package gg.calvevo.hud.module.feature;

import gg.calvevo.hud.module.Category;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.ModeSetting;
import gg.calvevo.hud.setting.NumberSetting;
import gg.calvevo.hud.ui.Render2D;

import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Replaces the vanilla crosshair with a custom one: style, color, size, gap and an
 *  attack-cooldown indicator. */
public final class Crosshair extends Module {

    /**
     * The option labels are also the keys that render's switch and is() checks compare against, so
     * renaming a label changes which shape is drawn. Any label that isn't "Punto" or "Círculo"
     * draws the arms.
     */
    private final ModeSetting style = mode("style", "Estilo", "Cruz", "Cruz", "Punto", "Cruz con punto", "Círculo", "T");
    private final ColorSetting color = color("color", "Color", 0xFFFFFFFF);
    private final NumberSetting size = number("size", "Tamaño", 5, 1, 12, 1, " px");
    private final NumberSetting gap = number("gap", "Separación", 2, 0, 8, 1, " px");
    private final NumberSetting thickness = number("thickness", "Grosor", 1, 1, 3, 1, " px");
    private final BoolSetting outline = bool("outline", "Borde negro", true);
    private final BoolSetting cooldown = bool("cooldown", "Indicador de ataque", true);

    public Crosshair() {
        super("crosshair", "Mira", "Una mira a tu gusto: forma, color, tamaño y separación.",
                Category.VISUAL, "crosshair", false);
    }

    /** Only in first person, outside spectator mode and with the debug screen closed. */
    public boolean shouldDraw() {
        class_310 mc = mc();
        if (!mc.field_1690.method_31044().method_31034()) return false;
        if (mc.field_1761 != null && mc.field_1761.method_2920() == class_1934.field_9219) return false;
        return !mc.method_53526().method_53536();
    }

    /** A bar: optional dark border drawn a pixel around it so it looks clean on any
     *  background. Doubles as the dot for the dot styles. */
    private static void bar(class_332 ctx, int x1, int y1, int x2, int y2, int c, boolean outline) {
        // The dark rectangle is filled first and the color over it, which leaves a one-pixel
        // border; in the other order the border would cover the color.
        if (outline) ctx.method_25294(x1 - 1, y1 - 1, x2 + 1, y2 + 1, 0xC0000000);
        ctx.method_25294(x1, y1, x2, y2, c);
    }

    public void render(class_332 ctx) {
        int cx = ctx.method_51421() / 2;
        int cy = ctx.method_51443() / 2;
        int c = color.argb();
        int s = size.getInt();
        int g = gap.getInt();
        int t = thickness.getInt();
        int lo = t / 2;          // thick crosshair stays centered
        // hi gets the odd pixel, so t=3 gives lo=1 and hi=2, a span from cx-1 to cx+2.
        int hi = t - lo;
        boolean o = outline.get();

        switch (style.get()) {
            case "Punto" -> bar(ctx, cx - lo, cy - lo, cx + hi + 1, cy + hi + 1, c, o);
            case "Círculo" -> {
                // The circle is a (2r+1)-pixel square centered on pixel cx; its border is drawn
                // one pixel larger on each side with radius r+1.
                int r = s + g;
                if (o) Render2D.roundOutline(ctx, cx - r - 1, cy - r - 1, r * 2 + 3, r * 2 + 3, r + 1, 0xC0000000);
                Render2D.roundOutline(ctx, cx - r, cy - r, r * 2 + 1, r * 2 + 1, r, c);
                bar(ctx, cx, cy, cx + 1, cy + 1, c, o); // center dot
            }
            default -> {
                boolean tee = style.is("T");
                // The near end of the bottom and right arms is offset by one because pixel cx is
                // the center. With cy=100, g=2 and s=5, the top arm covers rows 93–97 and the
                // bottom arm rows 103–107, leaving two clear rows on each side.
                if (!tee) bar(ctx, cx - lo, cy - g - s, cx + hi, cy - g, c, o); // top
                bar(ctx, cx - lo, cy + g + 1, cx + hi, cy + g + 1 + s, c, o);    // bottom
                bar(ctx, cx - g - s, cy - lo, cx - g, cy + hi, c, o);            // left
                bar(ctx, cx + g + 1, cy - lo, cx + g + 1 + s, cy + hi, c, o);    // right
                if (style.is("Cruz con punto")) bar(ctx, cx, cy, cx + 1, cy + 1, c, o);
            }
        }

        if (cooldown.get() && mc().field_1724 != null) {
            float p = mc().field_1724.method_7261(0);
            if (p < 1f) {
                // The bar sits four rows below the end of the bottom arm. Its fill is round(16·p)
                // pixels wide, so p=0.5 fills 8.
                int w = 16, y = cy + g + s + 5;
                ctx.method_25294(cx - w / 2, y, cx + w / 2, y + 2, 0x80000000);
                ctx.method_25294(cx - w / 2, y, cx - w / 2 + Math.round(w * p), y + 2, c);
            }
        }
    }
}
