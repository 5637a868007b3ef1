// Stand-in for Minecraft: StatusEffects, the registered effects the mod names.
package net.minecraft;

/**
 * Only three effects exist here, where vanilla StatusEffects registers many more.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed", 0xFF33EBFF);
    public static final class_6880<class_1291> field_5910 = register("strength", 0xFFFFC700);
    public static final class_6880<class_1291> field_5924 = register("regeneration", 0xFFCD5CAB);

    private class_1294() {}

    private static class_6880<class_1291> register(String name, int color) {
        return new class_6880<>(class_2960.method_60655("minecraft", name),
                new class_1291("effect.minecraft." + name, color));
    }
}
