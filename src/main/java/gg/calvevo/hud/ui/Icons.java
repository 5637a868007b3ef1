package gg.calvevo.hud.ui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Sprite icons — PNGs scaled to 12 GUI pixels per {@code px}, tinted by
 * vertex color.
 */
public final class Icons {
    private Icons() {
    }

    private static final int TEX = 64; // texture pixels
    private static final Map<String, class_2960> IDS = new HashMap<>();

    private static class_2960 id(String name) {
        // One identifier per icon name is created on first use and reused on later frames.
        return IDS.computeIfAbsent(name, n -> class_2960.method_60655("sweat-hud", "textures/ui/icon/" + n + ".png"));
    }

    /**
     * Draw an icon at pixel coords (12 * {@code px} pixels square), alpha via
     * {@code color} (ARGB; use {@code -1} for opaque).
     */
    public static void draw(class_332 ctx, String name, int x, int y, int px, int color) {
        drawSized(ctx, name, x, y, 12 * px, color);
    }

    /** Draw an icon at an exact size in GUI pixels. */
    public static void drawSized(class_332 ctx, String name, float x, float y, int size, int color) {
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        // Scales the 64-pixel texture to the requested size. For px 2 (24 GUI px) the factor is
        // 0.375.
        ctx.method_51448().scale(size / (float) TEX, size / (float) TEX);
        ctx.method_25291(class_10799.field_56883, id(name), 0, 0, 0f, 0f, TEX, TEX, TEX, TEX, color);
        ctx.method_51448().popMatrix();
    }

    /**
     * Draw an icon centered on a point.
     */
    public static void drawCentered(class_332 ctx, String name, int cx, int cy, int px, int color) {
        // Offsets by half of the 12 * px icon size so the icon is centered on (cx, cy).
        draw(ctx, name, cx - 6 * px, cy - 6 * px, px, color);
    }
}
