// Stand-in for Minecraft: GameOptions, read from and written to options.txt in the game dir.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class class_315 {
    /** hudHidden (F1) */
    public boolean field_1842;
    /** smoothCameraEnabled */
    public boolean field_1914;
    /** skipMultiplayerWarning */
    public boolean field_21840;
    private class_5498 perspective = class_5498.field_26664;

    private final class_7172<Boolean> sprintToggled = bool("toggleSprint", false);
    private final class_7172<Boolean> sneakToggled = bool("toggleCrouch", false);
    private final class_7172<Double> damageTilt = unit("damageTiltStrength", 1.0);
    private final class_7172<Double> gamma = unit("gamma", 0.5);
    private final class_7172<class_4063> clouds = choice("renderClouds", class_4063.field_18164, class_4063.values());
    private final class_7172<class_4066> particles = choice("particles", class_4066.field_18197, class_4066.values());
    private final class_7172<Boolean> shadows = bool("entityShadows", true);
    /** 0 is auto: the largest scale that leaves at least 320 x 240 GUI pixels. */
    private final class_7172<Integer> guiScale = new class_7172<>("guiScale", 0, v -> v >= 0 && v <= 6, Integer::valueOf);
    /**
     * Here fov is read as whole degrees, whereas Minecraft's options.txt stores it as (fov - 70) /
     * 40, so 70 is written 0.0, and such a line fails Integer::valueOf and is skipped here as bad.
     */
    private final class_7172<Integer> fov = new class_7172<>("fov", 70, v -> v >= 30 && v <= 110, Integer::valueOf);
    private final class_7172<Boolean> skipWarning =
            new class_7172<>("skipMultiplayerWarning", false, v -> true, Boolean::valueOf);
    private final List<class_7172<?>> all =
            List.of(sprintToggled, sneakToggled, damageTilt, gamma, clouds, particles, shadows, guiScale, fov, skipWarning);

    public final class_304 field_1894 = class_304.key("forward", 87);
    public final class_304 field_1913 = class_304.key("left", 65);
    public final class_304 field_1881 = class_304.key("back", 83);
    public final class_304 field_1849 = class_304.key("right", 68);
    public final class_304 field_1903 = class_304.key("jump", 32);
    public final class_304 field_1867 = class_304.key("sprint", 341);
    public final class_304 field_1832 = class_304.key("sneak", 340);
    public final class_304 field_1886 = class_304.mouse("attack", 0);
    public final class_304 field_1904 = class_304.mouse("use", 1);

    private final File file;

    public class_315(File gameDir) {
        this.file = new File(gameDir, "options.txt");
        load();
    }

    private static class_7172<Boolean> bool(String key, boolean def) {
        return new class_7172<>(key, def, v -> true, Boolean::valueOf);
    }

    private static class_7172<Double> unit(String key, double def) {
        return new class_7172<>(key, def, v -> v >= 0.0 && v <= 1.0, Double::valueOf);
    }

    private static <E extends Enum<E>> class_7172<E> choice(String key, E def, E[] values) {
        Function<String, E> parse = s -> values[Integer.parseInt(s)];
        Predicate<E> any = v -> true;
        return new class_7172<>(key, def, any, parse);
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public class_7172<Boolean> method_42450() {
        return sprintToggled;
    }

    public class_7172<Boolean> method_42449() {
        return sneakToggled;
    }

    public class_7172<Double> method_48974() {
        return damageTilt;
    }

    public class_7172<Double> method_42473() {
        return gamma;
    }

    public class_7172<class_4063> method_42528() {
        return clouds;
    }

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<Boolean> method_42435() {
        return shadows;
    }

    public class_7172<Integer> method_42474() {
        return guiScale;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }

    /** Reads options.txt; a missing file or a bad line keeps the defaults. */
    private void load() {
        if (!file.exists()) return;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon), value = line.substring(colon + 1);
                for (class_7172<?> o : all) if (o.key.equals(key)) read(o, value);
            }
        } catch (IOException e) {
            System.err.println("Failed to load options: " + e);
        }
        field_21840 = skipWarning.method_41753();
    }

    private static <T> void read(class_7172<T> option, String value) {
        try {
            option.method_41748(option.parser.apply(value));
        } catch (RuntimeException e) {
            System.err.println("Skipping bad option " + option.key + ":" + value);
        }
    }

    /** Writes every option to options.txt. */
    public void write() {
        skipWarning.method_41748(field_21840);
        StringBuilder out = new StringBuilder();
        // Key bindings are not written here, unlike Minecraft, which also saves each binding as
        // key_ followed by its translation key.
        for (class_7172<?> o : all) out.append(o.key).append(':').append(o.serialize()).append('\n');
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("Failed to save options: " + e);
        }
    }
}
