// Stand-in for Minecraft: RegistryKey, the id of a registry entry.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
    public class_2960 method_29177() {
        return id;
    }
}
