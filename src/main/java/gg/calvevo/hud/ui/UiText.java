package gg.calvevo.hud.ui;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Text rendering in the modern look: every string is rendered through the mod's own UI fonts
 * instead of the default font.
 *
 * <p>All string methods exist in three weights (regular/bold/big). This class is the single
 * source of truth for text: it also centralizes <em>measuring</em>, which must use the same
 * style for alignment to be right.
 */
public final class UiText {
    /**
     * Measuring and drawing build the same styled component, so a width taken here matches the
     * text that is drawn.
     */
    private UiText() {
    }

    /** Font ids in the {@code sweat-hud} namespace. */
    public static final class_2960 UI = class_2960.method_60655("sweat-hud", "ui");
    public static final class_2960 UI_BOLD = class_2960.method_60655("sweat-hud", "ui_bold");
    public static final class_2960 UI_BIG = class_2960.method_60655("sweat-hud", "ui_big");

    /** The font cannot be obtained until the client exists, so the renderer is resolved dynamically. */
    private static class_327 tr() {
        return class_310.method_1551().field_1772;
    }

    /** Creates a component in the normal UI font. */
    public static class_2561 of(String text) {
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.method_27704(UI));
    }

    /** Bold component: headings and titles. */
    public static class_2561 bold(String text) {
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.method_27704(UI_BOLD));
    }

    /** Big component: hero titles. Scale it when drawing. */
    public static class_2561 big(String text) {
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.method_27704(UI_BIG));
    }

    // -- Measure (use the SAME weight as the one in the draw) --------------------------------------

    public static int width(String text) {
        // Rebuilds the regular-weight component on every call, which is the component draw()
        // renders.
        return tr().method_27525(of(text));
    }

    public static int widthBold(String text) {
        return tr().method_27525(bold(text));
    }

    public static int widthBig(String text) {
        return tr().method_27525(big(text));
    }

    // -- Draw (regular and bold) -------------------------------------------------------------------

    public static void draw(class_332 ctx, String text, int x, int y, int argb) {
        ctx.method_51439(tr(), of(text), x, y, argb, false);
    }

    public static void drawBold(class_332 ctx, String text, int x, int y, int argb) {
        ctx.method_51439(tr(), bold(text), x, y, argb, false);
    }

    public static void drawCentered(class_332 ctx, String text, int cx, int y, int argb) {
        // Integer halving leaves the odd pixel on the right. For example, width 15 at cx 100
        // starts at x 93.
        draw(ctx, text, cx - width(text) / 2, y, argb);
    }

    public static void drawBoldCentered(class_332 ctx, String text, int cx, int y, int argb) {
        drawBold(ctx, text, cx - widthBold(text) / 2, y, argb);
    }

    /** Draws bold text scaled around (x, y). */
    public static void drawScaled(class_332 ctx, String text, float x, float y, float scale, int argb) {
        // Translating before scaling keeps (x, y) in unscaled screen units, and the glyphs grow
        // right and down from that corner. Each push is matched by the pop below.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51439(tr(), bold(text), 0, 0, argb, false);
        ctx.method_51448().popMatrix();
    }

    /** Draws in the *big* font scaled — hero titles. */
    public static void drawBig(class_332 ctx, String text, float x, float y, float scale, int argb) {
        // Uses the same transform order as drawScaled, but with the big font.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51439(tr(), big(text), 0, 0, argb, false);
        ctx.method_51448().popMatrix();
    }

    /** Truncates the text with '…' so it does not exceed {@code maxWidth} pixels. */
    public static String fit(String text, int maxWidth) {
        // Text that already fits is returned untouched, so short strings never get an ellipsis.
        if (width(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "…";
        // Drops one char at a time and re-measures with the ellipsis appended, because the
        // ellipsis takes width too. If nothing fits, the result is the ellipsis alone, which can
        // still exceed maxWidth.
        while (!text.isEmpty() && width(text + ellipsis) > maxWidth) {
            text = text.substring(0, text.length() - 1);
        }
        return text + ellipsis;
    }
}
