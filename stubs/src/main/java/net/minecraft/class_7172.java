// Stand-in for Minecraft: SimpleOption, a value that is checked when it is set and saved in options.txt.
package net.minecraft;

import java.util.function.Function;
import java.util.function.Predicate;

public final class class_7172<T> {
    final String key;
    /** The field the SimpleOptionAccessor mixin writes raw. */
    private T value;
    private final Predicate<T> valid;
    final Function<String, T> parser;

    class_7172(String key, T value, Predicate<T> valid, Function<String, T> parser) {
        this.key = key;
        this.value = value;
        this.valid = valid;
        this.parser = parser;
    }

    public T method_41753() {
        return value;
    }

    /** setValue: an invalid value is refused and the option keeps its value, as the game does. */
    public void method_41748(T v) {
        if (v == null || !valid.test(v)) {
            System.err.println("Illegal option value " + v + " for " + key);
            return;
        }
        // No change callback runs here, unlike the game, which calls the option's callback when
        // its value changes.
        value = v;
    }

    String serialize() {
        return value instanceof Enum<?> e ? String.valueOf(e.ordinal()) : String.valueOf(value);
    }
}
