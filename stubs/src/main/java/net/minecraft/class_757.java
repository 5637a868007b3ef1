// Stand-in for Minecraft: GameRenderer: the field of view the world is drawn with.
package net.minecraft;

public class class_757 {
    private final class_310 client;

    class_757(class_310 client) {
        this.client = client;
    }

    /** The field of view for this frame: the option, widened while sprinting. */
    public float getFov(float tickDelta) {
        float fov = client.field_1690.method_41808().method_41753();
        // tickDelta is ignored here; the game blends the widening between ticks.
        return client.field_1724 != null && client.field_1724.method_5624() ? fov * 1.1f : fov;
    }
}
