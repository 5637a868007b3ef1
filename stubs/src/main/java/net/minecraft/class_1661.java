// Stand-in for Minecraft: PlayerInventory, the 36 main slots; slot 0 to 8 are the hotbar.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] slots = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** insertStack: tops up stacks of the same item first, then fills empty slots; false when some is left over. */
    public boolean method_7394(class_1799 stack) {
        class_1792 item = stack.method_7909();
        for (class_1799 s : slots) {
            if (stack.method_7960()) break;
            // Stacks merge on the item alone; the game also requires equal components, so a
            // renamed or enchanted stack would not merge there.
            if (!s.method_7960() && s.method_31574(item) && !s.method_7963()) {
                int moved = Math.min(stack.method_7947(), item.maxCount - s.method_7947());
                s.method_7939(s.method_7947() + moved);
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                int moved = Math.min(stack.method_7947(), item.maxCount);
                class_1799 placed = new class_1799(item, moved);
                placed.method_7974(stack.method_7919());
                slots[i] = placed;
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        return stack.method_7960();
    }
}
