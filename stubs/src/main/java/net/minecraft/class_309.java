// Stand-in for Minecraft: Keyboard, routing keys and typed characters to the open screen or, with none, to the game.
package net.minecraft;

public class class_309 {
    private final class_310 client;

    class_309(class_310 client) {
        this.client = client;
    }

    /** A key (GLFW code) went down (action 1), repeated (2) or up (0). */
    public void onKey(long window, int key, int scancode, int action, int mods) {
        boolean down = action != 0;
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (down) screen.method_25404(key, scancode, mods);
            return;
        }
        class_304.onInput(class_3675.class_307.field_1668, key, down);
        if (!down || client.field_1687 == null) return;
        class_315 o = client.field_1690;
        switch (key) {
            case 256 -> client.method_1507(new class_433());
            case 290 -> o.field_1842 = !o.field_1842;
            // F3 toggles the debug HUD as it goes down here; Minecraft toggles it on release, so
            // that F3 combinations can be held.
            case 292 -> client.method_53526().toggle();
            case 294 -> o.method_31043(o.method_31044().method_31036());
            default -> { }
        }
    }

    /** A character was typed. */
    public void onChar(long window, int codepoint, int mods) {
        if (client.field_1755 != null) client.field_1755.method_25400((char) codepoint, mods);
    }
}
