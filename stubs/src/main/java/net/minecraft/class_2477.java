// Stand-in for Minecraft: Language, the en_us lang files of every namespace on the class path.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
    private static Map<String, String> strings;

    private class_2477() {}

    /** The translation of {@code key}, or the key itself when no lang file has it. */
    public static synchronized String get(String key) {
        if (strings == null) {
            strings = new HashMap<>();
            try {
                for (String ns : namespaces()) {
                    // Only en_us is read here, while Minecraft loads the chosen language's files
                    // over en_us.
                    for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + ns + "/lang/en_us.json"))) {
                        try (InputStream in = url.openStream()) {
                            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                    .entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the lang files", e);
            }
        }
        return strings.getOrDefault(key, key);
    }

    private static String[] namespaces() {
        return new String[] {"minecraft", "sweat-hud"};
    }
}
