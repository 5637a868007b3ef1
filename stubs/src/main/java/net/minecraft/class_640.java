// Stand-in for Minecraft: PlayerListEntry, a player in the tab list with the latency measured to it.
package net.minecraft;

public class class_640 {
    int latency;

    public int method_2959() {
        return latency;
    }
}
