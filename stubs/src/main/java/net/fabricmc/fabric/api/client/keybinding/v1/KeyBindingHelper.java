// Stand-in for Fabric API: adds a mod's key binding to the game's own list, so keys reach it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.register(binding);
        return binding;
    }
}
