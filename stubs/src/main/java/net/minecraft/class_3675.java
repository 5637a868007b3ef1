// Stand-in for Minecraft: InputUtil; its Type tells keys from mouse buttons.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    public enum class_307 {
        field_1668, // KEYSYM
        field_1671, // SCANCODE
        field_1672  // MOUSE
    }
}
