package gg.calvevo.hud.setting;

import com.google.gson.JsonElement;

/**
 * Un ajuste con valor: cada ajuste sabe guardarse en JSON y volver a su valor
 * por defecto al restablecer.
 */
public abstract class Setting<T> {
    public final String key;
    public final String name;
    protected T value;
    protected final T defaultValue;

    protected Setting(String key, String name, T defaultValue) {
        this.key = key;
        this.name = name;
        // A new setting starts at its default.
        this.value = defaultValue;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return value;
    }

    public void set(T v) {
        this.value = v;
    }

    /**
     * This goes through set(), so any override of set also applies on reset.
     */
    public void reset() {
        set(defaultValue);
    }

    public abstract JsonElement save();

    /**
     * It must accept what save() wrote and ignore null.
     */
    public abstract void load(JsonElement json);
}
