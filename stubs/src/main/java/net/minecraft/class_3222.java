// Stand-in for Minecraft: ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    /**
     * Vanilla's constructor also takes the server and client options.
     */
    public class_3222(class_1937 world, GameProfile profile) {
        super(world, profile);
    }
}
