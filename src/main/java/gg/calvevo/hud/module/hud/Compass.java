/*
 * Turns the player's yaw into a 0–360 heading and draws a strip of ticks every 15°. Each tick is
 * placed by its signed offset from that heading, scaled so the range setting spans the bar. Ticks
 * are clipped to the bar. The center marker and the optional degree text, which uses the extra 10
 * px above the bar, are drawn after the clip ends.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.NumberSetting;

import net.minecraft.class_332;
import net.minecraft.class_746;

/** A scrolling bar with your heading, in degrees and cardinal points. */
public final class Compass extends HudModule {

    /**
     * Indexed by d / 45 with d = 0 at the top of the list, so a heading of 0 is labelled with the
     * first entry and 90 with the third.
     */
    private static final String[] NAMES = {"N", "NE", "E", "SE", "S", "SO", "O", "NO"};

    private final NumberSetting range =
            number("range", "Ángulo visible", 180, 90, 270, 15, "°");
    private final BoolSetting degrees = bool("degrees", "Grados", true);
    private final ColorSetting marker = color("marker", "Color del marcador", 0xFFCDEB5C);

    public Compass() {
        super("compass", "Brújula", "Una barra con tu dirección, en grados y puntos cardinales.",
                "compass", false, Anchor.TOP_CENTER);
    }

    /** Minecraft yaw as a 0-360 compass heading. */
    private float heading() {
        class_746 p = mc().field_1724;
        // With no player, a sample yaw of 63 is used.
        float yaw = p == null ? 63 : p.method_36454();
        // Adding 180 maps yaw 0 to 180 and yaw 180 to 0. The double modulo keeps negative yaw in
        // range: -200 gives -20, then 340.
        return ((yaw + 180) % 360 + 360) % 360;
    }

    @Override
    public int width(boolean editing) {
        return 170;
    }

    @Override
    public int height(boolean editing) {
        return degrees.get() ? 32 : 22;
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        int w = width(editing);
        int top = degrees.get() ? 10 : 0;
        box(ctx, 0, top, w, 22);

        float h = heading();
        float half = range.getFloat() / 2f;
        // Leaves 6 px at each side; at a range of 180 in a 170 px bar, that is 158 / 180, about
        // 0.88 px per degree.
        float pxPerDeg = (w - 12f) / range.getFloat();
        int cx = w / 2;

        // Keep ticks inside the rounded bar.
        ctx.method_44379(0, top, w, top + 22);
        for (int d = 0; d < 360; d += 15) {
            // The signed offset falls in [-180, 180). For d = 0 and h = 350, (0 - 350 + 540) % 360
            // - 180 = 10, so that tick sits 10° right of center.
            float rel = ((d - h + 540) % 360) - 180;
            // 10° of slack lets ticks just past the edge still draw partly inside the clip.
            if (Math.abs(rel) > half + 10) {
                continue;
            }
            int x = Math.round(cx + rel * pxPerDeg);
            // Every 45° gets a label and a taller tick; the 90° ones use the text color.
            if (d % 45 == 0) {
                String n = NAMES[d / 45];
                boolean cardinal = d % 90 == 0;
                int color = cardinal ? textColor.argb() : 0xFFB0B0B0;
                text(ctx, n, x - tw(n) / 2, top + 11, color);
                ctx.method_25294(x, top + 3, x + 1, top + 8, color);
            } else {
                ctx.method_25294(x, top + 4, x + 1, top + 7, 0x99FFFFFF);
            }
        }
        // Clipping ends here, so the marker and the degree text above the bar are not clipped.
        ctx.method_44380();

        // The marker: a small tick pointing down at the center.
        int m = marker.argb();
        ctx.method_25294(cx - 2, top, cx + 3, top + 1, m);
        ctx.method_25294(cx - 1, top + 1, cx + 2, top + 2, m);
        ctx.method_25294(cx, top + 2, cx + 1, top + 3, m);

        if (degrees.get()) {
            // Math.round gives 360 for headings from 359.5 up, and % 360 shows that as 0.
            String deg = String.valueOf(Math.round(h) % 360);
            text(ctx, deg, cx - tw(deg) / 2, 0);
        }
    }
}
