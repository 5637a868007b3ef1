// Stand-in for Minecraft: MutableText, a text whose style can be set.
package net.minecraft;

public final class class_5250 implements class_2561 {
    private final class_7417 content;
    private class_2583 style = class_2583.field_24360;

    class_5250(class_7417 content) {
        this.content = content;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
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
        return getString();
    }
}
