// Stand-in for Minecraft: CloudRenderMode.
package net.minecraft;

public enum class_4063 {
    field_18162, // off
    field_18163, // fast
    field_18164  // fancy
}
