// Stand-in for Minecraft: Biome; the stand-in's biomes only differ by their registry key.
package net.minecraft;

public final class class_1959 {
}
