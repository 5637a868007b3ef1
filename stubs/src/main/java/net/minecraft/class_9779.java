// Stand-in for Minecraft: RenderTickCounter, how far the frame is between two ticks.
package net.minecraft;

public final class class_9779 {
    float tickProgress;

    /** getTickProgress */
    public float method_60637(boolean ignoreFreeze) {
        // ignoreFreeze is ignored here; the game honours it.
        return tickProgress;
    }
}
