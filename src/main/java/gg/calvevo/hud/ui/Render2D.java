package gg.calvevo.hud.ui;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Anti-aliased 2D shape primitives for the GUI layer.
 *
 * <p>Every rounded shape here is an image: a small set of fixed radii are
 * baked into textures, and each shape is drawn as a 9-slice with a solid
 * center — far fewer draw calls than rasterizing the corners on the CPU per
 * frame.
 */
public final class Render2D {
    private Render2D() {
    }

    /** Texture pixels per GUI pixel in the baked sprites. */
    private static final int D = 4;

    /**
     * Only these radii exist as textures, and requests between them round down. A radius of 11
     * draws with 10.
     */
    private static final int[] RADII = {2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16};
    private static final class_2960[] FILL = new class_2960[RADII.length];
    private static final class_2960[] RING = new class_2960[RADII.length];

    static {
        for (int i = 0; i < RADII.length; i++) {
            FILL[i] = class_2960.method_60655("sweat-hud", "textures/ui/rr/r" + RADII[i] + ".png");
            RING[i] = class_2960.method_60655("sweat-hud", "textures/ui/ro/r" + RADII[i] + ".png");
        }
    }

    private static final class_2960 SHADOW = class_2960.method_60655("sweat-hud", "textures/ui/shadow.png");
    private static final int SHADOW_BORDER = 16;

    /**
     * Largest baked radius that fits {@code <= r} and {@code <= min(w,h)/2};
     * -1 = none fits (drawn as a plain rect).
     */
    private static int radiusIndex(int r, int w, int h) {
        // Caps the radius at half the smaller side so opposite corners never overlap. A 30x9 rect
        // asked for radius 8 gets 4. RADII is ascending, so the last match is the largest fit.
        r = Math.min(r, Math.min(w, h) / 2);
        int best = -1;
        for (int i = 0; i < RADII.length; i++) {
            if (RADII[i] <= r) {
                best = i;
            }
        }
        return best;
    }

    private static void quad(class_332 ctx, class_2960 id, int x, int y, int w, int h, int u, int v, int rw, int rh, int tex, int color) {
        // Zero-size slices are skipped. This happens when a side is exactly 2b and the edge and
        // center pieces have no length.
        if (w <= 0 || h <= 0) {
            return;
        }
        ctx.method_25293(class_10799.field_56883, id, x, y, u, v, w, h, rw, rh, tex, tex, color);
    }

    private static void nineSlice(class_332 ctx, class_2960 tex, int x, int y, int w, int h, int b, int color) {
        // Sprite layout: B-pixel corners around a 2-pixel stretchable strip, in a square texture
        // of side 2B + 2. With b = 6: B = 24, S = 50.
        int B = b * D;
        int S = B * 2 + 2;
        int iw = w - 2 * b, ih = h - 2 * b;
        quad(ctx, tex, x, y, b, b, 0, 0, B, B, S, color);
        // Edges and the center stretch the 2-pixel middle strip of the texture.
        quad(ctx, tex, x + b, y, iw, b, B, 0, 2, B, S, color);
        quad(ctx, tex, x + w - b, y, b, b, B + 2, 0, B, B, S, color);
        quad(ctx, tex, x, y + b, b, ih, 0, B, B, 2, S, color);
        quad(ctx, tex, x + b, y + b, iw, ih, B, B, 2, 2, S, color);
        quad(ctx, tex, x + w - b, y + b, b, ih, B + 2, B, B, 2, S, color);
        quad(ctx, tex, x, y + h - b, b, b, 0, B + 2, B, B, S, color);
        quad(ctx, tex, x + b, y + h - b, iw, b, B, B + 2, 2, B, S, color);
        quad(ctx, tex, x + w - b, y + h - b, b, b, B + 2, B + 2, B, B, S, color);
    }

    /** Filled rounded rect; {@code w/h} in GUI px, color straight ARGB. */
    public static void roundRect(class_332 ctx, int x, int y, int w, int h, int r, int color) {
        // A zero-alpha color draws nothing, so fully faded elements cost no draw calls.
        if (w <= 0 || h <= 0 || color >>> 24 == 0) {
            return;
        }
        int i = radiusIndex(r, w, h);
        if (i < 0) {
            ctx.method_25294(x, y, x + w, y + h, color);
        } else {
            nineSlice(ctx, FILL[i], x, y, w, h, RADII[i], color);
        }
    }

    /** Rounded outline, 1 GUI px stroke. */
    public static void roundOutline(class_332 ctx, int x, int y, int w, int h, int r, int color) {
        if (w <= 0 || h <= 0 || color >>> 24 == 0) {
            return;
        }
        int i = radiusIndex(r, w, h);
        if (i < 0) {
            // In the plain fallback, the four 1-pixel edges overlap at the corners.
            ctx.method_25294(x, y, x + w, y + 1, color);
            ctx.method_25294(x, y + h - 1, x + w, y + h, color);
            ctx.method_25294(x, y, x + 1, y + h, color);
            ctx.method_25294(x + w - 1, y, x + w, y + h, color);
        } else {
            nineSlice(ctx, RING[i], x, y, w, h, RADII[i], color);
        }
    }

    /** Filled circle = rounded rect at half its size. */
    public static void circle(class_332 ctx, int cx, int cy, int r, int color) {
        // Only a radius listed in RADII gives a true circle. Other radii round down and leave flat
        // sides.
        roundRect(ctx, cx - r, cy - r, r * 2, r * 2, r, color);
    }

    /**
     * Drop shadow for a panel: the baked blurred texture, tinted black, drawn
     * as a margin around the panel. Higher {@code strength} is darker. Offset
     * slightly down.
     */
    public static void shadow(class_332 ctx, int x, int y, int w, int h, int r, int strength) {
        int pad = 12;
        // 30 plus 16 per strength step, capped at 255. Strength 3 gives alpha 78.
        int a = Math.min(255, 30 + strength * 16);
        // A 12 px margin on every side, shifted 3 px down.
        nineSlice(ctx, SHADOW, x - pad, y - pad + 3, w + pad * 2, h + pad * 2, SHADOW_BORDER, Theme.withAlpha(0x000000, a));
    }

    public static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Half-open bounds: the right and bottom edges are outside.
        return mx >= x && my >= y && mx < x + w && my < y + h;
    }
}
