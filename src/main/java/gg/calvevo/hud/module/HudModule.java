package gg.calvevo.hud.module;

import gg.calvevo.hud.ClientSettings;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.NumberSetting;
import gg.calvevo.hud.ui.Anim;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.Theme;
import gg.calvevo.hud.ui.UiText;

import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * An on-screen module that the HUD editor can move. Each one has a normalized (x, y)
 * position, an anchor, and the shared boxed style. Subclasses render at origin (0,0)
 * and report their size.
 */
public abstract class HudModule extends Module {
    public static final int PAD = 4;
    /**
     * LINE is the height of the single-line pill; PAD is the inner padding on each side.
     */
    public static final int LINE = 17;

    public enum Anchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, MID_LEFT, MID_RIGHT }

    /**
     * Fractions of the free travel, which is the screen size minus the scaled module size. With sw
     * 400, width 100 and scale 1, x 0.5 gives 150.
     */
    public float x; // 0..1 within free travel, left -> right
    public float y; // 0..1 within free travel, top -> bottom
    public float scale = 1f;
    public final Anchor anchor;
    /** False until the module has been given a position. */
    public boolean placed;

    protected final BoolSetting background;
    protected final NumberSetting opacity;
    protected final BoolSetting rounded;
    protected final ColorSetting textColor;
    protected final BoolSetting shadow;

    protected HudModule(String id, String name, String description, String icon, boolean on, Anchor anchor) {
        super(id, name, description, Category.HUD, icon, on);
        this.anchor = anchor;
        // Boxed background settings, shared by every HUD module.
        background = bool("background", "Fondo", true);
        // Percent from 0 to 100 in steps of 5, default 45.
        opacity = number("opacity", "Opacidad del fondo", 45, 0, 100, 5, " %");
        rounded = bool("rounded", "Esquinas redondeadas", true);
        textColor = color("text", "Color del texto", 0xFFFFFFFF);
        shadow = bool("shadow", "Sombra del texto", true);
    }

    public void resetPosition() {
        // Only the flag and scale are reset; x and y are kept until the module is placed again.
        placed = false;
        scale = 1f;
    }

    /** Toggles, settings, style and position all back to the registered defaults. */
    @Override
    public void resetAll() {
        super.resetAll();
        resetPosition();
    }

    protected static class_327 font() {
        return mc().field_1772;
    }

    public abstract int width(boolean editing);

    public abstract int height(boolean editing);

    /** Draws at (0,0) in module-local space. */
    protected abstract void render(class_332 ctx, boolean editing);

    public boolean visible(boolean editing) {
        return true;
    }

    public int screenX(int sw) {
        // Uses the editing size, so the position is the same in and out of the editor. Clamped at
        // 0 when the module is wider than the screen.
        return Math.round(x * Math.max(0, sw - width(true) * scale));
    }

    public int screenY(int sh) {
        return Math.round(y * Math.max(0, sh - height(true) * scale));
    }

    /** Places the module so its scaled top-left sits at the given screen position. */
    public void setScreenPos(int px, int py, int sw, int sh) {
        // The span has a floor of 1 so a module that fills the screen does not divide by zero.
        // Results are clamped to 0..1.
        float spanX = Math.max(1f, sw - width(true) * scale);
        float spanY = Math.max(1f, sh - height(true) * scale);
        x = Math.max(0, Math.min(1, px / spanX));
        y = Math.max(0, Math.min(1, py / spanY));
        placed = true;
    }

    /* ---- spring pop-in when a module (re)appears ---- */

    private final Anim shown = new Anim(0);
    private long lastFrame; // nanos of the last drawn frame; gaps >300ms = it was hiding

    public final void renderAt(class_332 ctx, int sw, int sh, boolean editing) {
        // Drawn only while in a world, except inside the editor.
        if (!visible(editing) || (mc().field_1724 == null && !editing)) {
            return;
        }
        long now = System.nanoTime();
        // lastFrame starts at 0, so the first frame always starts the pop-in from 0.
        if (now - lastFrame > 300_000_000L) shown.set(0f); // hidden stretch -> re-approach
        lastFrame = now;
        // Spring toward fully shown.
        float s = shown.spring(1f, 300f, 19f);
        float w = width(editing) * scale;
        float h = height(editing) * scale;
        ctx.method_51448().pushMatrix();
        // Moves to the centre of the scaled box, scales, then moves back by the unscaled half
        // size, so the scale is centred on the module.
        ctx.method_51448().translate(screenX(sw) + w / 2, screenY(sh) + h / 2);
        // Scale pops from 0.82 up to full size, around the module's centre.
        float pop = 0.82f + 0.18f * s;
        ctx.method_51448().scale(scale * pop, scale * pop);
        ctx.method_51448().translate(-width(editing) / 2f, -height(editing) / 2f);
        render(ctx, editing);
        ctx.method_51448().popMatrix();
    }

    /* ---- shared boxed background, drawn at the module-local origin ---- */

    /** The translucent fill, with alpha scaled by the shared opacity setting. */
    protected int bg() {
        // Maps 0..100 to an alpha of 0..255: 45 gives 115.
        return Theme.withAlpha(0x000000, Math.round(opacity.getFloat() * 2.55f));
    }

    protected void box(class_332 ctx, int x, int y, int w, int h) {
        // Nothing is drawn when the background is off or the opacity is 0.
        if (!background.get() || opacity.getInt() == 0) return;
        if (rounded.get()) Render2D.roundRect(ctx, x, y, w, h, 4, bg());
        else ctx.method_25294(x, y, x + w, y + h, bg());
    }

    private static boolean modern() {
        return ClientSettings.MODERN_FONT.get();
    }

    /**
     * Must follow the same font choice as drawStr, so measured widths match the drawn text.
     */
    protected static int tw(String s) {
        return modern() ? UiText.width(s) : font().method_1727(s);
    }

    protected static void drawStr(class_332 ctx, String s, int x, int y, int color, boolean shadow) {
        if (modern()) ctx.method_51439(font(), UiText.of(s), x, y, color, shadow);
        else ctx.method_51433(font(), s, x, y, color, shadow);
    }

    protected void text(class_332 ctx, String s, int x, int y) {
        drawStr(ctx, s, x, y, textColor.argb(), shadow.get());
    }

    protected void text(class_332 ctx, String s, int x, int y, int color) {
        drawStr(ctx, s, x, y, color, shadow.get());
    }

    /** Width of the pill for a single-line module. */
    protected static int boxWidth(String s) {
        // Has a floor of 48: text 30 wide gives 30 + 8 + 4 = 42, so it becomes 48.
        return Math.max(48, tw(s) + PAD * 2 + 4);
    }

    /** Draws {@code s} inside the shared pill, for single line modules. */
    protected void textBox(class_332 ctx, String s) {
        int w = boxWidth(s);
        box(ctx, 0, 0, w, LINE);
        // Centred across the pill's width.
        text(ctx, s, (w - tw(s)) / 2, 5);
    }
}
