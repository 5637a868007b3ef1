// Stand-in for Minecraft: Element, something on a screen that takes mouse and key input.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mx, double my, int button) {
        return false;
    }

    default boolean method_25406(double mx, double my, int button) {
        return false;
    }

    default boolean method_25403(double mx, double my, int button, double dx, double dy) {
        return false;
    }

    default boolean method_25401(double mx, double my, double horizontal, double vertical) {
        return false;
    }

    default boolean method_25404(int key, int scancode, int mods) {
        return false;
    }

    default boolean method_25400(char chr, int mods) {
        return false;
    }
}
