// Stand-in for Minecraft: ToastManager, the game's own toasts at the top right, five seconds each.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    private record Toast(String title, long start) {}

    private final List<Toast> toasts = new ArrayList<>();

    public void add(String title) {
        toasts.add(new Toast(title, System.currentTimeMillis()));
    }

    /** clear */
    public void method_2000() {
        toasts.clear();
    }

    void render(class_332 ctx, class_327 font) {
        toasts.removeIf(t -> System.currentTimeMillis() - t.start > 5000);
        int y = 0;
        // Every toast is drawn, stacked down the side; the game shows only as many as its slots
        // hold and queues the rest.
        for (Toast t : toasts) {
            int w = Math.max(160, font.method_1727(t.title) + 20);
            ctx.method_25294(ctx.method_51421() - w, y, ctx.method_51421(), y + 32, 0xFF212121);
            ctx.method_51433(font, t.title, ctx.method_51421() - w + 10, y + 12, 0xFFFFFF00, false);
            y += 32;
        }
    }
}
