// Stand-in for Minecraft: KeyBinding, in the game's own list of bindings that keys and buttons reach.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final class_3675.class_307 type;
    public final int code;
    public final String category;
    private boolean pressed;
    private int timesPressed;

    /**
     * This constructor does not add the binding to the list, unlike Minecraft's KeyBinding
     * constructor, which records it by translation key and key; here only register does.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    static class_304 key(String name, int code) {
        return register(new class_304("key." + name, class_3675.class_307.field_1668, code, "key.categories.gameplay"));
    }

    static class_304 mouse(String name, int button) {
        return register(new class_304("key." + name, class_3675.class_307.field_1672, button, "key.categories.gameplay"));
    }

    /** Adds a binding to the game's list. */
    public static class_304 register(class_304 binding) {
        ALL.add(binding);
        return binding;
    }

    /** A key or button went down or up: every binding on it is held or released, and a press is counted. */
    public static void onInput(class_3675.class_307 type, int code, boolean down) {
        for (class_304 b : ALL) {
            if (b.type == type && b.code == code) {
                b.pressed = down;
                if (down) b.timesPressed++;
            }
        }
    }

    /** Releases every binding and drops their pending presses, as when a screen opens. */
    public static void unpressAll() {
        for (class_304 b : ALL) {
            b.pressed = false;
            b.timesPressed = 0;
        }
    }

    /** wasPressed: uses up one press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** isPressed: held now. */
    public boolean method_1434() {
        return pressed;
    }
}
