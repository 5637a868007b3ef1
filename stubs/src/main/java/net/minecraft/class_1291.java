// Stand-in for Minecraft: StatusEffect, with its translation key and colour.
package net.minecraft;

public final class class_1291 {
    private final String translationKey;
    public final int color;

    class_1291(String translationKey, int color) {
        this.translationKey = translationKey;
        this.color = color;
    }

    /** getName */
    public class_2561 method_5560() {
        return class_2561.method_43471(translationKey);
    }
}
