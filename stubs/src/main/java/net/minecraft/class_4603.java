// Stand-in for Minecraft: InGameOverlayRenderer, the first-person overlays.
package net.minecraft;

import org.joml.Vector3f;

public final class class_4603 {
    private class_4603() {}

    /** The overlays drawn over the view: the fire while the player burns in first person. */
    public static void renderOverlays(class_310 client, class_4587 matrices, class_4597 consumers) {
        // Only fire is drawn; the game also draws the in-wall and underwater overlays here.
        if (client.field_1724 != null && client.field_1724.method_5809()
                && client.field_1690.method_31044().method_31034()) {
            renderFireOverlay(matrices, consumers);
        }
    }

    /** The fire: flames over the lower part of the view, at the height the matrices give. */
    private static void renderFireOverlay(class_4587 matrices, class_4597 consumers) {
        Vector3f low = matrices.apply(-1f, -1f), high = matrices.apply(1f, -0.2f);
        consumers.quad(low.x, low.y, high.x, high.y, 0xE6FF7A1C);
    }
}
