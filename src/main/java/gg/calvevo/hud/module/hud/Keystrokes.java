/*
 * Draws the WASD keys in a grid, an optional mouse row and an optional space bar, reading
 * method_1434 on each class_304 every call. Seven pairs of fade and press Anim objects, one pair
 * per index 0–6, advance only inside state. Each index therefore goes through state once per
 * render so its animation keeps pace. width, height and render build their offsets from the same K
 * and G.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.Cps;
import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.ui.Anim;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.Theme;

import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_332;

/** WASD, the mouse buttons and the space bar, lighting up as you press them. */
public final class Keystrokes extends HudModule {

    /**
     * Key side K and gap G in pixels; the width is 3 * 22 + 2 * 2 = 70.
     */
    private static final int K = 22;
    private static final int G = 2;

    private final BoolSetting mouse = bool("mouse", "Botones del ratón", true);
    private final BoolSetting cps = bool("cpsOnMouse", "CPS en los botones", true);
    private final BoolSetting space = bool("space", "Barra espaciadora", true);
    private final ColorSetting pressed = color("pressed", "Color al pulsar", 0xFFCDEB5C);

    /**
     * Indices: 0–3 are W, A, S and D, 4–5 are the mouse buttons, and 6 is the space bar.
     */
    private final Anim[] fade = new Anim[7];
    private final Anim[] press = new Anim[7];

    public Keystrokes() {
        super("keystrokes", "Teclas", "Muestra qué teclas y botones pulsas.",
                "keystrokes", true, Anchor.MID_LEFT);
        for (int i = 0; i < fade.length; i++) {
            fade[i] = new Anim(0f);
            press[i] = new Anim(0f);
        }
    }

    /** Fade plus a springy dip when the key goes down. */
    private float state(int i, boolean down) {
        // Going down uses rate 40 and going up uses 12, so a press lights quickly and a release
        // fades slower.
        float f = fade[i].to(down ? 1f : 0f, down ? 40f : 12f);
        press[i].spring(down ? 1f : 0f, 520f, 24f);
        return f;
    }

    @Override
    public int width(boolean editing) {
        return 3 * K + 2 * G;
    }

    @Override
    public int height(boolean editing) {
        // Two rows of keys give 46, the mouse row adds 24 and the space bar adds 14, for 84 with
        // all on.
        int h = 2 * K + G;
        if (mouse.get()) {
            h += K + G;
        }
        if (space.get()) {
            h += 12 + G;
        }
        return h;
    }

    private void key(class_332 ctx, int i, int x, int y, int w, int h,
                     String label, boolean down, String sub) {
        float f = state(i, down);
        // A full press scales the key to 92%. The translate–scale–translate sequence pivots it on
        // its own center.
        float sink = 1f - press[i].get() * 0.08f;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x + w / 2f, y + h / 2f);
        ctx.method_51448().scale(sink, sink);
        ctx.method_51448().translate(-x - w / 2f, -y - h / 2f);

        // Each key passes its own offset, i * 0.08, to pressed.argb, and the alpha is fixed at
        // 230.
        int on = Theme.withAlpha(pressed.argb(i * 0.08f), 230);
        // With the background off, the fill fades from 0 to the pressed color.
        int fill = Theme.mix(background.get() ? bg() : 0, on, f);
        if (rounded.get()) {
            Render2D.roundRect(ctx, x, y, w, h, 3, fill);
        } else {
            ctx.method_25294(x, y, x + w, y + h, fill);
        }

        int color = Theme.mix(textColor.argb(), Theme.inkOn(pressed.argb()), f);
        // With a sub line, the label moves to the top so the sub line fits at y + 14.
        int ty = sub == null ? y + (h - 8) / 2 : y + 4;
        // The shadow is drawn only while the key is less than half lit.
        drawStr(ctx, label, x + (w - tw(label)) / 2, ty, color, shadow.get() && f < 0.5f);
        if (sub != null) {
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(x + w / 2f, y + 14);
            ctx.method_51448().scale(0.6f, 0.6f);
            drawStr(ctx, sub, -tw(sub) / 2, 0, Theme.alpha(color, 0.8f), false);
            ctx.method_51448().popMatrix();
        }
        ctx.method_51448().popMatrix();
    }

    private static boolean down(class_304 k) {
        return k.method_1434();
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        class_315 o = mc().field_1690;
        int w = width(editing);

        key(ctx, 0, K + G, 0, K, K, "W", down(o.field_1894), null);
        key(ctx, 1, 0, K + G, K, K, "A", down(o.field_1913), null);
        key(ctx, 2, K + G, K + G, K, K, "S", down(o.field_1881), null);
        key(ctx, 3, 2 * (K + G), K + G, K, K, "D", down(o.field_1849), null);

        int y = 2 * K + 2 * G;
        if (mouse.get()) {
            // The two halves split the width minus the gap, and the right one takes any remainder:
            // (70 - 2) / 2 = 34 each.
            int half = (w - G) / 2;
            key(ctx, 4, 0, y, half, K, "LMB", down(o.field_1886),
                    cps.get() ? Cps.left() + " CPS" : null);
            key(ctx, 5, half + G, y, w - half - G, K, "RMB", down(o.field_1904),
                    cps.get() ? Cps.right() + " CPS" : null);
            y += K + G;
        }

        if (space.get()) {
            // The space bar calls state directly instead of key, so it gets no dip. press[6]
            // instead stretches the bar sideways by up to 1.35 times.
            float f = state(6, down(o.field_1903));
            int fill = Theme.mix(background.get() ? bg() : 0, Theme.withAlpha(pressed.argb(), 230), f);
            if (rounded.get()) {
                Render2D.roundRect(ctx, 0, y, w, 12, 3, fill);
            } else {
                ctx.method_25294(0, y, w, y + 12, fill);
            }
            int bar = Theme.mix(textColor.argb(), Theme.inkOn(pressed.argb()), f);
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(w / 2f, y + 6);
            ctx.method_51448().scale(1f + press[6].get() * 0.35f, 1f);
            // The bar is 2 px tall and w / 3 wide, centered; at 70 px it spans -11 to 11.
            ctx.method_25294(-w / 6, -1, w / 6, 1, bar);
            ctx.method_51448().popMatrix();
        }
    }
}
