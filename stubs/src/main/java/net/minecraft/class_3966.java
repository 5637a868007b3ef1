// Stand-in for Minecraft: EntityHitResult, the entity the crosshair is on.
package net.minecraft;

public record class_3966(class_1297 entity) {
}
