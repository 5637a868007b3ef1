// Stand-in for Minecraft: GameVersion.
package net.minecraft;

public record class_6489(String comp_4025) {
}
