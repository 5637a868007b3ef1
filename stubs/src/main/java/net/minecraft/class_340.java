// Stand-in for Minecraft: DebugHud, the F3 screen.
package net.minecraft;

public class class_340 {
    boolean shown;

    public boolean method_53536() {
        return shown;
    }

    public void toggle() {
        shown = !shown;
    }
}
