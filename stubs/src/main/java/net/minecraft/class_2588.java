// Stand-in for Minecraft: TranslatableTextContent, a key looked up in the language files.
package net.minecraft;

public record class_2588(String key) implements class_7417 {
    public String method_11022() {
        return key;
    }

    @Override
    public String asString() {
        return class_2477.get(key);
    }
}
