package gg.calvevo.hud.ui;

import net.minecraft.class_332;

/**
 * Controls with *juice*: animated switches (sliding knob with elastic micro-deformation),
 * solid buttons and square icon buttons. They receive a normalized {@code t ∈ [0,1]}
 * (that the caller animates) so each screen decides how to drive them.
 */
public final class Widgets {
    private Widgets() {
    }

    public static final int SWITCH_W = 22;
    public static final int SWITCH_H = 12;

    /**
     * Switch at (x,y). {@code t} is the on progress (0 off → 1 on), interpolated by the caller
     * for the slide; the track changes color and the knob stretches at half run.
     */
    public static void toggle(class_332 ctx, int x, int y, float t, boolean hover) {
        toggle(ctx, x, y, t, hover, 1f);
    }

    public static void toggle(class_332 ctx, int x, int y, float t, boolean hover, float alpha) {
        int trackOff = 0xFF2E3028;
        int track = Theme.mix(trackOff, Theme.accent(), t);
        if (hover) {
            track = Theme.mix(track, 0xFFFFFFFF, 0.08f);
        }
        Render2D.roundRect(ctx, x, y, SWITCH_W, SWITCH_H, 6, Theme.alpha(track, alpha));

        // Knob: slides horizontally by t and deforms a bit (stretch) at the midpoint of the run.
        float travel = 10f;                              // knob slides from x+2 to x+12
        // sin(t·π) is 0 at both ends and peaks at t=0.5, where the knob is 3px wider.
        float stretch = (float) Math.sin(Anim.clamp01(t) * Math.PI) * 3f;
        int knobColor = Theme.alpha(Theme.mix(0xFFA9AA9E, 0xFF141510, t), alpha);

        ctx.method_51448().pushMatrix();
        // Shifting left by half the stretch widens the knob evenly around its center. At t=0.5 it
        // starts at x+5.5 and is 11px wide.
        ctx.method_51448().translate(x + 2 + travel * t - stretch / 2f, y + 2);
        Render2D.roundRect(ctx, 0, 0, 8 + Math.round(stretch), 8, 4, knobColor);
        ctx.method_51448().popMatrix();
    }

    /** Solid button with a centered label. */
    public static void button(class_332 ctx, int x, int y, int w, int h, String label, boolean hover, boolean primary) {
        int bg = primary
                ? (hover ? Theme.mix(Theme.accent(), 0xFFFFFFFF, 0.15f) : Theme.accent())
                : (hover ? 0xFF2E3028 : 0xFF24261F);
        Render2D.roundRect(ctx, x, y, w, h, 5, bg);
        int fg = primary ? Theme.inkOn(Theme.accent()) : 0xFFF1EFE7;
        // Assumes 8px-tall text. With h=22 the label sits 7px down.
        UiText.drawCentered(ctx, label, x + w / 2, y + (h - 8) / 2, fg);
    }

    /** Small square button with a centered icon. */
    public static void iconButton(class_332 ctx, int x, int y, int size, String icon, boolean hover, boolean active) {
        int bg = active ? Theme.accent() : (hover ? 0xFF2E3028 : 0xFF24261F);
        Render2D.roundRect(ctx, x, y, size, size, 5, bg);
        // A 30px button gives 2. Every size under 30 gives 1, including sizes where (size - 6) /
        // 12 would be 0 or less.
        int px = Math.max(1, (size - 6) / 12); // the 12px grid scaled to the button
        Icons.drawCentered(ctx, icon, x + size / 2, y + size / 2, px, active ? Theme.inkOn(Theme.accent()) : 0xFFF1EFE7);
    }
}
