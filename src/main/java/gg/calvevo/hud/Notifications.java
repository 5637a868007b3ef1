/*
 * Keeps a short list of on-screen toasts and draws them each frame as a stack at the top centre of
 * the screen. push adds a toast stamped with the current time, and render, called from the HUD
 * callback, drops expired toasts before drawing the rest. Each toast fades and scales in, springs
 * toward its stack slot, then slides up and fades out. The static QUEUE is shared by both methods,
 * and each toast's own Anim carries its vertical position from frame to frame.
 */
package gg.calvevo.hud;

import gg.calvevo.hud.ui.Anim;
import gg.calvevo.hud.ui.Icons;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.Theme;
import gg.calvevo.hud.ui.UiText;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

/**
 * In-game toasts, switched on and off by the notifications client setting. The overlay
 * is drawn on top of the HUD.
 */
public final class Notifications {
    /**
     * A toast shows for SHOW_MS and then leaves over OUT_MS, so render removes it once it is older
     * than 2600 + 320 = 2920 ms.
     */
    private static final long SHOW_MS = 2600;
    private static final long OUT_MS = 320;
    private static final int H = 30;
    private static final int GAP = 5;

    /**
     * y starts at -40, above the screen, so the first springs carry the toast down into its slot.
     */
    private record Toast(String title, String body, long start, Anim y) {}
    private static final List<Toast> QUEUE = new ArrayList<>();

    private Notifications() {}

    public static void push(String title, String body) {
        if (!ClientSettings.NOTIFICATIONS.get()) return;
        // With four toasts queued, the oldest is dropped before the add, so the queue holds at
        // most four.
        if (QUEUE.size() > 3) QUEUE.removeFirst();
        QUEUE.add(new Toast(title, body, System.currentTimeMillis(), new Anim(-40f)));
    }

    public static void render(class_332 ctx, int sw) {
        long now = System.currentTimeMillis();
        QUEUE.removeIf(t -> now - t.start > SHOW_MS + OUT_MS);
        int slot = 0;
        for (Toast t : QUEUE) {
            long age = now - t.start;
            // The argument stays negative until SHOW_MS and reaches 1 at 2920 ms; in reaches 1
            // after 180 ms.
            float out = Anim.easeOut((age - SHOW_MS) / (float) OUT_MS);
            float in = Anim.clamp01(age / 180f);
            // Slide down from off-screen, up again when leaving.
            float target = 8 + slot * (H + GAP) - 14 * out;
            // Springs from last frame's position toward the slot; slot 0 targets y 8, and slot 1
            // targets 8 + 35 = 43.
            float y = t.y.spring(target, 300f, 20f);
            // Only toasts still in their show phase take a slot, so the toasts behind a leaving
            // one move up into its place.
            if (age < SHOW_MS) slot++;
            // Opacity is the product of fade-in and fade-out; near-invisible toasts skip drawing,
            // but their spring has already advanced this frame.
            float k = in * (1 - out);
            if (k <= 0.01f) continue;

            // The wider of the bold title and the body, plus 44: the text starts at x 30, after
            // the icon tile.
            int w = Math.max(UiText.widthBold(t.title), UiText.width(t.body)) + 44;
            ctx.method_51448().pushMatrix();
            // Pop-in: the toast scales up around its centre.
            ctx.method_51448().translate(sw / 2f - w / 2f, y);
            // Scale runs from 0.94 when in is 0 to 1.0 once in reaches 1.
            float pop = 0.94f + 0.06f * Anim.backOut(in);
            // Translating to the centre, scaling, then translating back makes the pop grow around
            // the toast's middle, not its corner.
            ctx.method_51448().translate(w / 2f, H / 2f);
            ctx.method_51448().scale(pop, pop);
            ctx.method_51448().translate(-w / 2f, -H / 2f);
            Render2D.shadow(ctx, 0, 0, w, H, 9, Math.round(3 * k));
            Render2D.roundRect(ctx, 0, 0, w, H, 9, Theme.alpha(0xF2161713, k));
            Render2D.roundOutline(ctx, 0, 0, w, H, 9, Theme.alpha(Theme.withAlpha(0xFFFFFF, 20), k));
            Render2D.roundRect(ctx, 7, 7, 16, 16, 5, Theme.alpha(Theme.accent(), k));
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(15, 15);
            // The icon flips in while the toast lands.
            float iconTurn = (1 - Anim.easeOut(age / 500f)) * (float) Math.PI;
            // The turn is π times (1 - easeOut(age / 500)), applied around the icon tile's centre
            // at (15, 15).
            ctx.method_51448().rotate(iconTurn);
            Icons.drawSized(ctx, "sparkles", -6, -6, 12, Theme.alpha(Theme.inkOn(Theme.accent()), k));
            ctx.method_51448().popMatrix();
            UiText.drawBold(ctx, t.title, 30, 6, Theme.alpha(0xFFF1EFE7, k));
            UiText.draw(ctx, t.body, 30, 17, Theme.alpha(0xFFA9AA9E, k));
            // A thin timer line that empties while the toast is up.
            float left = 1 - Anim.clamp01(age / (float) SHOW_MS);
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(9, H - 3);
            // Width is scaled by the fraction of SHOW_MS left, floored at 0.001 so the scale never
            // reaches zero.
            ctx.method_51448().scale(Math.max(0.001f, left), 1);
            Render2D.roundRect(ctx, 0, 0, w - 18, 2, 1, Theme.alpha(Theme.withAlpha(Theme.accent(), 140), k));
            ctx.method_51448().popMatrix();
            // Closes the matrix pushed for this toast, so the next toast starts from screen space.
            ctx.method_51448().popMatrix();
        }
    }
}
