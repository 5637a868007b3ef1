// Stand-in for Minecraft: ParticlesMode.
package net.minecraft;

public enum class_4066 {
    field_18197, // all
    field_18198, // decreased
    field_18199  // minimal
}
