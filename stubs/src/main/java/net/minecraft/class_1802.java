// Stand-in for Minecraft: Items, the ones the mod names.
package net.minecraft;

public final class class_1802 {
    /**
     * Only these items exist here, whereas Minecraft's Items holds every item in the game; a real
     * Item has no colour field.
     */
    public static final class_1792 field_8162 = new class_1792("air", 64, 0, 0);
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", 1, 363, 0xFF4AEDD9);
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate", 1, 528, 0xFF4AEDD9);
    public static final class_1792 field_8348 = new class_1792("diamond_leggings", 1, 495, 0xFF4AEDD9);
    public static final class_1792 field_8285 = new class_1792("diamond_boots", 1, 429, 0xFF4AEDD9);
    public static final class_1792 field_8396 = new class_1792("iron_leggings", 1, 225, 0xFFD8D8D8);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", 1, 1561, 0xFF4AEDD9);
    public static final class_1792 field_8634 = new class_1792("ender_pearl", 16, 0, 0xFF258474);
    public static final class_1792 field_8463 = new class_1792("golden_apple", 64, 0, 0xFFEAC73A);
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple", 64, 0, 0xFFF0A0F0);
    public static final class_1792 field_8107 = new class_1792("arrow", 64, 0, 0xFFB0B0B0);
    public static final class_1792 field_8236 = new class_1792("spectral_arrow", 64, 0, 0xFFF2D45C);
    public static final class_1792 field_8087 = new class_1792("tipped_arrow", 64, 0, 0xFF9C6ADE);
    public static final class_1792 field_8436 = new class_1792("splash_potion", 1, 0, 0xFF3F76E4);
    public static final class_1792 field_8288 = new class_1792("totem_of_undying", 1, 0, 0xFFE8D44D);

    private class_1802() {}
}
