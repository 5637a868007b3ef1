// Stand-in for Minecraft: MutableText, a text whose style can be set.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final class_7417 content;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(class_7417 content) {
        this.content = content;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(content.asString());
        siblings.forEach(t -> out.append(t.getString()));
        return out.toString();
    }

    @Override
    public class_7417 method_10851() {
        return content;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String toString() {
        // The game's toString shows the text's structure (content, siblings, style); this stub
        // returns the plain string.
        return getString();
    }
}
