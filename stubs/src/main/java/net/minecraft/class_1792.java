// Stand-in for Minecraft: Item; the stand-in's items have an id, a stack size, a durability and a colour to draw with.
package net.minecraft;

public final class class_1792 {
    public final String id;
    public final int maxCount;
    public final int maxDamage;
    public final int color;

    class_1792(String id, int maxCount, int maxDamage, int color) {
        this.id = id;
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
        this.color = color;
    }

    @Override
    public String toString() {
        return id;
    }
}
