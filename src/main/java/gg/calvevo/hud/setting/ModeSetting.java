/*
 * Holds one string chosen from a fixed, unmodifiable list of options. cycle steps through the list
 * with wrap-around, and load accepts only listed values.
 */
package gg.calvevo.hud.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

/** Selector entre varias opciones de texto. */
public final class ModeSetting extends Setting<String> {
    public final List<String> options;

    public ModeSetting(String key, String name, String def, String... options) {
        super(key, name, def);
        this.options = List.of(options);
    }

    public boolean is(String option) {
        return value.equals(option);
    }

    public void cycle(int dir) {
        // If the value is not in the list, indexOf gives -1, so dir 1 lands on index 0. floorMod
        // keeps negative steps in range: from index 0, dir -1 over three options gives 2.
        int i = options.indexOf(value);
        set(options.get(Math.floorMod(i + dir, options.size())));
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(value);
    }

    @Override
    public void load(JsonElement json) {
        // Null, non-primitive or unlisted JSON is ignored, and the current value is kept.
        if (json != null && json.isJsonPrimitive() && options.contains(json.getAsString()))
            set(json.getAsString());
    }
}
