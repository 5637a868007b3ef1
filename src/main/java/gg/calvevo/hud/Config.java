package gg.calvevo.hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.Setting;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * JSON persistence for the client and module settings.
 *
 * Format v2: {@code { "version": 2, "client": {...}, "modules": { id: {...} } }}.
 * Legacy flat files (module blocks at the top level, no "client" key) load
 * fine — the missing sections simply keep their defaults — and the file is
 * rewritten in v2 on the next save.
 */
public final class Config {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("sweat-hud.json");

    private Config() {}

    private static void loadSettings(JsonObject json, List<Setting<?>> settings) {
        for (Setting<?> s : settings) {
            // A key missing from the file leaves that setting at its current value.
            if (!json.has(s.key)) continue;
            // A bad value keeps that setting's current value instead of voiding the whole load.
            try { s.load(json.get(s.key)); } catch (Exception ignored) {}
        }
    }

    private static JsonObject saveSettings(List<Setting<?>> settings) {
        JsonObject json = new JsonObject();
        for (Setting<?> s : settings) json.add(s.key, s.save());
        return json;
    }

    public static void load(List<Module> modules) {
        JsonObject root = null;
        try {
            if (Files.exists(FILE)) root = GSON.fromJson(Files.readString(FILE), JsonObject.class);
        } catch (Exception ignored) {}
        // A missing or unparsable file becomes an empty object, so every setting and module keeps
        // its defaults.
        if (root == null) root = new JsonObject();

        if (root.has("client")) loadSettings(root.getAsJsonObject("client"), ClientSettings.ALL);
        // In legacy flat files the module blocks sit at the top level, so the root itself is
        // searched.
        JsonObject mods = root.has("modules") ? root.getAsJsonObject("modules") : root;

        for (Module m : modules) {
            if (!mods.has(m.id) || !mods.get(m.id).isJsonObject()) {
                // A module without a saved block still goes through restoreEnabled, with its
                // current state.
                m.restoreEnabled(m.isEnabled()); // keep a sane default on fresh installs
                continue;
            }
            JsonObject json = mods.getAsJsonObject(m.id);
            // Fields apply in order. If one throws, the fields already read stay applied, and the
            // enabled state falls back to the current one.
            try {
                if (json.has("settings")) loadSettings(json.getAsJsonObject("settings"), m.settings);
                if (m instanceof HudModule h) {
                    // Positions are stored as fractions of the screen size. For example, -0.2
                    // loads as 0 and 1.3 loads as 1.
                    if (json.has("x")) h.x = clamp01(json.get("x").getAsFloat());
                    if (json.has("y")) h.y = clamp01(json.get("y").getAsFloat());
                    // A module with a saved position was deliberately arranged —
                    // don't let the auto-placer move it.
                    h.placed = json.has("x") && json.has("y")
                            && (!json.has("placed") || json.get("placed").getAsBoolean());
                    if (json.has("scale")) {
                        // Scale is held to the range 0.5 to 2.5, so a stored 3.0 loads as 2.5.
                        h.scale = Math.max(0.5f, Math.min(2.5f, json.get("scale").getAsFloat()));
                    }
                }
                m.restoreEnabled(json.has("enabled") ? json.get("enabled").getAsBoolean() : m.isEnabled());
            } catch (Exception e) {
                m.restoreEnabled(m.isEnabled()); // per-module isolation keeps a bad field from voiding the whole file
            }
        }
    }

    public static void save(List<Module> modules) {
        JsonObject root = new JsonObject();
        root.addProperty("version", 2);
        root.add("client", saveSettings(ClientSettings.ALL));
        JsonObject mods = new JsonObject();
        for (Module m : modules) {
            JsonObject json = new JsonObject();
            json.addProperty("enabled", m.isEnabled());
            if (m instanceof HudModule h) {
                json.addProperty("x", h.x);
                json.addProperty("y", h.y);
                json.addProperty("scale", h.scale);
                json.addProperty("placed", h.placed);
            }
            json.add("settings", saveSettings(m.settings));
            mods.add(m.id, json);
        }
        root.add("modules", mods);
        try {
            Files.createDirectories(FILE.getParent());
            // The new file is written to a sibling file and then moved over the old one. A failed
            // write leaves the old file untouched.
            Path tmp = FILE.resolveSibling("sweat-hud.json.tmp");
            Files.writeString(tmp, GSON.toJson(root));
            Files.move(tmp, FILE, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ignored) {}
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
