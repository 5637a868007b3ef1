/*
 * A Boolean setting: toggle and load both write through set, and save stores the value as a JSON
 * boolean.
 */
package gg.calvevo.hud.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** Interruptor de sí / no. */
public final class BoolSetting extends Setting<Boolean> {
    public BoolSetting(String key, String name, boolean def) {
        super(key, name, def);
    }

    /**
     * Writes through set, so any override of set also applies to a toggle.
     */
    public void toggle() {
        set(!value);
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(value);
    }

    @Override
    public void load(JsonElement json) {
        // Anything but a JSON boolean keeps the current value.
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean())
            set(json.getAsBoolean());
    }
}
