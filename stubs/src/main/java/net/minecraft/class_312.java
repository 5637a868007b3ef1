// Stand-in for Minecraft: Mouse, routing the window's pointer to the open screen or, with none, to the game.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    /** The pointer, in window pixels. */
    public double x, y;
    private int held = -1;

    class_312(class_310 client) {
        this.client = client;
    }

    private double gui(double v) {
        return v / client.guiScale();
    }

    /** A button went down (action 1) or up (action 0) at the pointer. */
    public void onMouseButton(long window, int button, int action, int mods) {
        boolean down = action == 1;
        class_437 screen = client.field_1755;
        held = down ? button : -1;
        if (screen != null) {
            if (down) screen.method_25402(gui(x), gui(y), button);
            else screen.method_25406(gui(x), gui(y), button);
        } else {
            class_304.onInput(class_3675.class_307.field_1672, button, down);
        }
    }

    /** The pointer moved: a drag on a screen while a button is held, or a turn of the player in the game. */
    public void onCursorPos(long window, double nx, double ny) {
        double dx = nx - x, dy = ny - y;
        x = nx;
        y = ny;
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (held >= 0) screen.method_25403(gui(nx), gui(ny), held, gui(dx), gui(dy));
        } else if (client.field_1724 != null) {
            // The turn here is the raw pointer motion times 0.15, with no mouse sensitivity, while
            // Minecraft scales the motion by the sensitivity option first.
            client.field_1724.method_36456(client.field_1724.method_36454() + (float) dx * 0.15f);
            client.field_1724.method_36457(client.field_1724.method_36455() + (float) dy * 0.15f);
        }
    }

    /** The wheel: the open screen scrolls, or the hotbar selection moves. */
    public void onMouseScroll(long window, double horizontal, double vertical) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            screen.method_25401(gui(x), gui(y), horizontal, vertical);
        } else if (client.field_1724 != null && vertical != 0) {
            class_1661 inv = client.field_1724.method_31548();
            inv.selectedSlot = Math.floorMod(inv.selectedSlot - (int) Math.signum(vertical), 9);
        }
    }
}
