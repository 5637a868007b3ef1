package gg.calvevo.hud.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gg.calvevo.hud.ui.Theme;

/** Color con una paleta de atajos y un interruptor de «chroma» que lo anima como arcoíris. */
public final class ColorSetting extends Setting<Integer> {
    public static final int[] PALETTE = {
            0xFFCDEB5C, 0xFF5FD497, 0xFF5CC4E0, 0xFF7C8CF0, 0xFFB07CE8, 0xFFEC74B4, 0xFFEF6A5A,
            0xFFF29B4B, 0xFFF2CF5B, 0xFFF1EFE7, 0xFFA9AA9E, 0xFF141510
    };

    private boolean chroma;

    public ColorSetting(String key, String name, int def) {
        super(key, name, def);
    }

    public boolean chroma() {
        return chroma;
    }

    public void setChroma(boolean c) {
        this.chroma = c;
    }

    /** Color efectivo: el arcoíris si el chroma está puesto, si no el fijo. */
    public int argb() {
        // Same result as argb(0.0F).
        return chroma ? Theme.rainbow(0.0F) : value;
    }

    public int argb(float offset) {
        return chroma ? Theme.rainbow(offset) : value;
    }

    @Override
    public void reset() {
        // The base reset only restores the value, so chroma is cleared here too.
        super.reset();
        chroma = false;
    }

    @Override
    public JsonElement save() {
        JsonObject o = new JsonObject();
        o.addProperty("color", value);
        o.addProperty("chroma", chroma);
        return o;
    }

    @Override
    public void load(JsonElement json) {
        // Anything but an object is ignored, and a missing key leaves that field as it was. Keys
        // match save(): "color" as an int, "chroma" as a boolean.
        if (json == null || !json.isJsonObject()) return;
        JsonObject o = json.getAsJsonObject();
        // Un color guardado concreto se sustituye por el primero de la paleta
        if (o.has("color")) set(o.get("color").getAsInt() == 0xFFC6FF3D ? PALETTE[0] : o.get("color").getAsInt());
        if (o.has("chroma")) chroma = o.get("chroma").getAsBoolean();
    }
}
