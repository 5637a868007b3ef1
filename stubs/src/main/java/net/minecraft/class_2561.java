// Stand-in for Minecraft: Text, a content with a style.
package net.minecraft;

public interface class_2561 {
    class_7417 method_10851();

    class_2583 method_10866();

    default String getString() {
        return method_10851().asString();
    }

    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(new class_8828(string));
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key));
    }
}
