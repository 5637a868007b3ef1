// Stand-in for Minecraft: ItemStack, an item with a count and the damage it has taken.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    /**
     * Damage is a plain field here, where vanilla keeps it in the stack's data components.
     */
    private int damage;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_7963() {
        return item.maxDamage > 0;
    }

    public int method_7947() {
        return count;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7936() {
        return item.maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    /** setDamage, held within the item's durability */
    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(item.maxDamage, damage));
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
