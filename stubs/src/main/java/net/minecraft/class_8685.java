// Stand-in for Minecraft: SkinTextures; no textures ship, so a skin is its texture id and a face colour.
package net.minecraft;

public record class_8685(class_2960 texture, int faceColor) {
}
