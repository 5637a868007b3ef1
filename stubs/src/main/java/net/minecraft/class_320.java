// Stand-in for Minecraft: Session, the signed-in account.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_320 {
    private final String username;
    private final UUID uuid;

    /**
     * The game's Session is given its UUID; this stub takes only the name and derives it.
     */
    public class_320(String username) {
        this.username = username;
        // An offline account's id is derived from its name, as the game does.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
    }

    public String method_1676() {
        return username;
    }

    GameProfile profile() {
        return new GameProfile(uuid, username);
    }
}
