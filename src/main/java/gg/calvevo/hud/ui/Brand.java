package gg.calvevo.hud.ui;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * The Sweat mark and wordmark, rendered as textured sprites.
 *
 * <p>The two surfaces tint independently:
 * <ul>
 * <li><b>Mark</b> — panel background + letterforms.
 * Panel = alpha mask tinted to the accent; letters = alpha mask tinted to
 * {@link Theme#inkOn} the accent, faded by a global alpha.
 * <li><b>Wordmark</b> — a light fill, plus a separate drop layer tinted to
 * the accent.
 * </ul>
 *
 * <p>The drop layer shares the wordmark's crop; at runtime it can fall and
 * fade out, then swell back into place.
 */
public final class Brand {
    private Brand() {
    }

    private static final class_2960 MARK_BG = class_2960.method_60655("sweat-hud",
            "textures/brand/mark-bg.png");
    private static final class_2960 MARK_FG = class_2960.method_60655("sweat-hud",
            "textures/brand/mark-fg.png");
    private static final class_2960 WORD = class_2960.method_60655("sweat-hud",
            "textures/brand/word.png");
    private static final class_2960 WORD_DROP = class_2960.method_60655("sweat-hud",
            "textures/brand/word-drop.png");

    /** The mark is authored square. */
    private static final int MARK = 256;
    /** Wordmark texture size and the crop that is drawn from it. */
    private static final int WORD_W = 1000, WORD_H = 300;
    private static final int CROP_X = 14, CROP_Y = 54, CROP_W = 800, CROP_H = 182;
    /**
     * 800 / 182 is about 4.40, so a wordmark 88 px wide is drawn 20 px tall.
     */
    public static final float WORD_ASPECT = (float) CROP_W / CROP_H;

    private static void tex(class_332 ctx, class_2960 id, float x, float y, float w, float h, int u, int v, int rw, int rh, int texW, int texH,
            int color) {
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        // Maps the rw x rh source region onto w x h. The blit below draws the region at its native
        // size at the local origin.
        ctx.method_51448().scale(w / rw, h / rh);
        // Texture and region are passed in full texture pixels. Only the matrix decides the
        // on-screen size.
        ctx.method_25293(class_10799.field_56883, id, 0, 0, u, v, rw, rh, rw, rh, texW, texH, color);
        ctx.method_51448().popMatrix();
    }

    /**
     * Draw the icon mark at a pixel size, tinted to the accent, with a global
     * alpha. Background in the accent, letterforms in its contrast ink.
     */
    public static void mark(class_332 ctx, float x, float y, float size, int alpha) {
        int accent = Theme.accent();
        // Background goes first so the letterforms drawn next sit on top of it.
        tex(ctx, MARK_BG, x, y, size, size, 0, 0, MARK, MARK, MARK, MARK,
                Theme.withAlpha(accent, alpha));
        tex(ctx, MARK_FG, x, y, size, size, 0, 0, MARK, MARK, MARK, MARK,
                Theme.withAlpha(Theme.inkOn(accent), alpha));
    }

    /**
     * Draw the wordmark with its drop layer as it stands at {@code drip}
     * progress: [0, 0.35) falling and fading out, [0.35, 0.75) swelling back
     * in, anything else (including negative values) drawn at rest. The drop is
     * tinted to the accent. Returns the drawn height.
     */
    public static float wordmark(class_332 ctx, float x, float y, float width, int alpha) {
        // -1 falls outside both phase ranges, so the drop is drawn at rest.
        return wordmark(ctx, x, y, width, alpha, -1f);
    }

    public static float wordmark(class_332 ctx, float x, float y, float width, int alpha, float drip) {
        float h = width / WORD_ASPECT;
        tex(ctx, WORD, x, y, width, h, CROP_X, CROP_Y, CROP_W, CROP_H, WORD_W, WORD_H,
                Theme.withAlpha(0xFFF1EFE7, alpha));
        float fall = 0f, dropAlpha = 1f, swell = 1f;
        if (drip >= 0f && drip < 0.35f) {
            float t = drip / 0.35f;                    // accelerating fall
            fall = t * t * h * 0.55f;
            dropAlpha = 1f - t;                        // fades as it falls
        } else if (drip >= 0.35f && drip < 0.75f) {
            // At drip 0.35 the fall ends at 0.55 h with zero alpha. This phase restarts at the
            // anchor from zero alpha, so the jump back is invisible.
            float t = (drip - 0.35f) / 0.4f;           // swell back in
            swell = Anim.backOut(t);
            // Reaches full alpha halfway through the swell, at drip 0.55, while the scale is still
            // overshooting.
            dropAlpha = Anim.clamp01(t * 2f);
        }
        // Swell about the drop's anchor point.
        float cx = x + width * 0.944f;
        float cy = y + h * 0.75f;
        // Translate, scale, translate back scales the drop about (cx, cy), and the fall is added
        // to the first translate so it moves the pivot too.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(cx, cy + fall);
        ctx.method_51448().scale(swell, swell);
        ctx.method_51448().translate(-cx, -cy);
        tex(ctx, WORD_DROP, x, y, width, h, CROP_X, CROP_Y, CROP_W, CROP_H, WORD_W, WORD_H,
                Theme.withAlpha(Theme.accent(), Math.round(alpha * dropAlpha)));
        ctx.method_51448().popMatrix();
        return h;
    }
}
