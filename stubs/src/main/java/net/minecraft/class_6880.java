// Stand-in for Minecraft: RegistryEntry, a registered value with its key.
package net.minecraft;

import java.util.Optional;

public final class class_6880<T> {
    private final T value;
    private final class_5321<T> key;

    public class_6880(class_2960 id, T value) {
        this.value = value;
        this.key = id == null ? null : new class_5321<>(id);
    }

    public T comp_349() {
        return value;
    }

    public Optional<class_5321<T>> method_40230() {
        return Optional.ofNullable(key);
    }
}
