// Stand-in for Minecraft: PlayerSkinProvider: the default skins, chosen by the account's id.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    private static final String[] NAMES = {"steve", "alex", "ari", "kai", "noor", "sunny", "zuri", "efe", "makena"};
    private static final int[] FACES = {0xFFB4846C, 0xFFF1C9A5, 0xFFD7A27A, 0xFF8D5A3B, 0xFFC68642, 0xFFE0AC69, 0xFF6B4226, 0xFFAD7A5B, 0xFF9C6B4E};

    /** getSkinTextures */
    public class_8685 method_52862(GameProfile profile) {
        // Never fetches the account's own skin, as the game does; it always returns a wide default
        // skin.
        int i = Math.floorMod(profile.getId().hashCode(), NAMES.length);
        return new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/" + NAMES[i] + ".png"), FACES[i]);
    }
}
