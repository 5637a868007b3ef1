// Stand-in for Minecraft: PlayerSkinDrawer, drawing a face in the skin's colour.
package net.minecraft;

public final class class_7532 {
    private class_7532() {}

    public static void method_52722(class_332 ctx, class_8685 skin, int x, int y, int size) {
        ctx.method_25294(x, y, x + size, y + size, skin.faceColor());
        // The eyes, an eighth of the face each.
        int e = Math.max(1, size / 8);
        ctx.method_25294(x + e, y + size / 2, x + 2 * e, y + size / 2 + e, 0xFF3B2B7A);
        ctx.method_25294(x + size - 2 * e, y + size / 2, x + size - e, y + size / 2 + e, 0xFF3B2B7A);
    }
}
