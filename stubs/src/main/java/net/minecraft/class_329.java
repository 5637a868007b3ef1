// Stand-in for Minecraft: InGameHud: draws the HUD layers of Fabric's registry, and the vanilla layers themselves.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public final class class_329 {
    private class_329() {}

    /** Every layer in order, while a world is loaded and the HUD is not hidden (F1). */
    static void render(class_310 client, class_332 ctx, class_9779 tickCounter) {
        if (client.field_1687 == null || client.field_1690.field_1842) return;
        for (HudElement layer : HudElementRegistry.layers()) layer.render(ctx, tickCounter);
        if (client.method_53526().method_53536()) renderDebug(client, ctx);
    }

    public static void renderCrosshair(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // The game draws the debug axes in place of the crosshair while F3 is open; this stub
        // draws nothing then.
        if (!client.field_1690.method_31044().method_31034() || client.method_53526().method_53536()) return;
        int cx = ctx.method_51421() / 2, cy = ctx.method_51443() / 2;
        ctx.method_25294(cx - 4, cy, cx + 5, cy + 1, 0xFFE0E0E0);
        ctx.method_25294(cx, cy - 4, cx + 1, cy + 5, 0xFFE0E0E0);
    }

    public static void renderHotbar(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        class_746 p = client.field_1724;
        int x = ctx.method_51421() / 2 - 91, y = ctx.method_51443() - 22;
        ctx.method_25294(x, y, x + 182, y + 22, 0xA0303030);
        for (int i = 0; i < 9; i++) {
            if (i == p.method_31548().selectedSlot) ctx.method_25294(x + i * 20, y, x + i * 20 + 22, y + 22, 0xFFE0E0E0);
            ctx.method_51427(p.method_31548().method_5438(i), x + 3 + i * 20, y + 3);
            int count = p.method_31548().method_5438(i).method_7947();
            if (count > 1) ctx.method_51433(client.field_1772, String.valueOf(count), x + 12 + i * 20, y + 11, 0xFFFFFFFF, true);
        }
        // The hearts row: one square per two points of health.
        for (int i = 0; i < 10; i++) {
            // The game draws half hearts; here a square fills only at a full two points, so 5
            // health fills two squares, not two and a half.
            int c = p.method_6032() >= (i + 1) * 2 ? 0xFFD32F2F : 0xFF4A1010;
            ctx.method_25294(x + i * 8, y - 10, x + i * 8 + 7, y - 3, c);
        }
    }

    public static void renderStatusEffects(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        int x = ctx.method_51421() - 25;
        for (class_1293 e : client.field_1724.method_6026()) {
            ctx.method_25294(x, 1, x + 24, 25, 0xFF2A2A2A);
            ctx.method_25294(x + 3, 4, x + 21, 22, e.method_5579().comp_349().color);
            x -= 25;
        }
    }

    public static void renderChat(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        client.chat.render(ctx, client.field_1772);
    }

    private static void renderDebug(class_310 client, class_332 ctx) {
        class_746 p = client.field_1724;
        String[] lines = {
                "Minecraft " + class_155.method_16673().comp_4025(),
                client.method_47599() + " fps",
                String.format("XYZ: %.3f / %.3f / %.3f", p.method_23317(), p.method_23318(), p.method_23321()),
                String.format("Facing: %.1f", p.method_36454()),
                "Day " + client.field_1687.method_8532() / 24000L};
        int y = 2;
        for (String l : lines) {
            ctx.method_25294(1, y - 1, 3 + client.field_1772.method_1727(l), y + 8, 0x90505050);
            ctx.method_51433(client.field_1772, l, 2, y, 0xFFE0E0E0, false);
            y += 9;
        }
    }
}
