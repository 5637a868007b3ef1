// Stand-in for Minecraft: PlayerListEntry, a player in the tab list with the latency measured to it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    int latency;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public int method_2959() {
        return latency;
    }
}
