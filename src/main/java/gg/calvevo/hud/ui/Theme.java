/*
 * Builds and adjusts ARGB ints for the UI: it replaces or scales alpha, blends every channel,
 * picks a dark or light ink by luminance, and turns the hue with Anim.seconds(). accent() returns
 * the colour chosen in ClientSettings.
 */
package gg.calvevo.hud.ui;

import gg.calvevo.hud.ClientSettings;

import java.awt.Color;

/** Colour helpers shared by every screen and widget; all colours are straight ARGB ints. */
public final class Theme {
    private Theme() {
    }

    /** Dark and light inks for text drawn on a coloured surface. */
    private static final int INK_DARK = 0xFF141510;
    private static final int INK_LIGHT = 0xFFF1EFE7;

    /** The accent picked in the client settings, animated while its chroma is on. */
    public static int accent() {
        return ClientSettings.ACCENT.argb();
    }

    /** The rgb of {@code rgb} with alpha {@code a} (0..255). */
    public static int withAlpha(int rgb, int a) {
        // Example: withAlpha(0x123456, 300) clamps the alpha to 255 and gives 0xFF123456, and any
        // alpha bits in the input are dropped.
        return (Math.max(0, Math.min(255, a)) << 24) | (rgb & 0xFFFFFF);
    }

    /** Multiplies the colour's own alpha by {@code k} (clamped to 0..1). */
    public static int alpha(int argb, float k) {
        // The unsigned shift reads alpha as 0..255, so alpha 0x80 with k 0.5 becomes 64, that is
        // 0x40.
        return withAlpha(argb, Math.round((argb >>> 24) * Anim.clamp01(k)));
    }

    /** Linear blend of every channel, alpha included: t 0 gives a, t 1 gives b. */
    public static int mix(int a, int b, float t) {
        t = Anim.clamp01(t);
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            // Both channels lie in 0..255, so the blend does too and never spills into the next
            // byte; mix(0xFF000000, 0xFFFFFFFF, 0.5f) gives 127.5 per colour channel, which rounds
            // to 128 for 0xFF808080.
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    /** A readable ink for text on {@code argb}: dark on light colours, light on dark ones. */
    public static int inkOn(int argb) {
        // Relative luminance with the sRGB weights.
        double l = (0.2126 * ((argb >> 16) & 0xFF) + 0.7152 * ((argb >> 8) & 0xFF)
                + 0.0722 * (argb & 0xFF)) / 255.0;
        // Alpha is ignored: pure green scores 0.7152 and gets the dark ink, while pure red scores
        // 0.2126 and gets the light one.
        return l > 0.5 ? INK_DARK : INK_LIGHT;
    }

    /** The chroma colour: the hue turns once every 4 seconds, {@code offset} shifts it (1 = a full turn). */
    public static int rainbow(float offset) {
        // Java's % keeps the sign, so a negative offset can give a negative hue, which the next
        // line moves into 0..1; -0.25 becomes 0.75.
        float hue = (Anim.seconds() / 4f + offset) % 1f;
        return 0xFF000000 | Color.HSBtoRGB(hue < 0 ? hue + 1 : hue, 0.55f, 1f);
    }
}
