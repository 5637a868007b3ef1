// Stand-in for Fabric Loader: the mods on the class path, their client entrypoints and the game's folders.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Every fabric.mod.json on the class path, read once. */
    private List<JsonObject> mods;

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game dir comes from the fabric.gameDir system property; it defaults to ./run. */
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run")).toAbsolutePath();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public boolean isModLoaded(String id) {
        // Only ids read from fabric.mod.json files count, and "provides" entries are not checked.
        // So ids that Fabric Loader supplies itself, such as minecraft, java or fabricloader, give
        // false here unless some file names them.
        return mods().stream().anyMatch(m -> m.has("id") && m.get("id").getAsString().equals(id));
    }

    /** The mixin configs every mod names under "mixins", for the agent that applies them. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement e : mod.getAsJsonArray("mixins")) {
                configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return configs;
    }

    private synchronized List<JsonObject> mods() {
        if (mods != null) return mods;
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    found.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the fabric.mod.json files", e);
        }
        return mods = found;
    }

    /** Creates every "client" entrypoint of every mod and calls onInitializeClient, as Fabric does when the client starts. */
    public void invokeClientEntrypoints() {
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement e : entrypoints.getAsJsonArray("client")) {
                // Only the plain class-name form works in this stub. A value with :: naming a
                // field or method, which Fabric Loader accepts, reaches Class.forName and ends in
                // an IllegalStateException, and an "adapter" key in the object form is ignored.
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                try {
                    ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Could not create the entrypoint " + name, ex);
                }
            }
        }
    }
}
