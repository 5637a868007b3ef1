// Stand-in for Fabric API: the ids of the vanilla HUD layers.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

/**
 * Only four of Fabric API's vanilla layer ids are defined in this stub.
 */
public final class VanillaHudElements {
    public static final class_2960 CROSSHAIR = class_2960.method_60655("minecraft", "crosshair");
    public static final class_2960 HOTBAR = class_2960.method_60655("minecraft", "hotbar");
    public static final class_2960 STATUS_EFFECTS = class_2960.method_60655("minecraft", "status_effects");
    public static final class_2960 CHAT = class_2960.method_60655("minecraft", "chat");

    private VanillaHudElements() {}
}
