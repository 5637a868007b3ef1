/*
 * A Double setting kept on a grid. Every write, whether from the constructor, the slider or JSON,
 * passes through set, which snaps to the nearest step counted from min and then clamps to
 * min..max. fraction and setFraction map that range onto 0..1 for the slider, and display formats
 * the value for its row.
 */
package gg.calvevo.hud.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** Valor numérico con mínimo, máximo y paso; se muestra como deslizador. */
public final class NumberSetting extends Setting<Double> {
    public final double min;
    public final double max;
    public final double step;
    public final String suffix;

    public NumberSetting(String key, String name, double def, double min, double max, double step, String suffix) {
        super(key, name, def);
        this.min = min;
        this.max = max;
        this.step = step;
        // The fields must be assigned before the set(def) that follows, because it snaps and
        // clamps the default with them.
        this.suffix = suffix;
        set(def);
    }

    /** Clamped to min..max and snapped to the nearest step counted from min. */
    @Override
    public void set(Double v) {
        // Example: min 0, step 0.1 and v 0.34 give 3.4 steps, which round to 3, so the sum is
        // 0.30000000000000004 before the next line.
        double snapped = min + Math.round((v - min) / step) * step;
        // Rounding to 6 decimals drops the float noise of the step sum (0.1 * 3 = 0.30000000000000004).
        snapped = Math.round(snapped * 1e6) / 1e6;
        // Clamping runs after snapping, so an off-grid max can still be reached: min 0, max 1,
        // step 0.4 and v 1 snap to 1.2, then clamp to 1.0.
        super.set(Math.max(min, Math.min(max, snapped)));
    }

    public int getInt() {
        // Halves round up, so 2.5 gives 3.
        return (int) Math.round(value);
    }

    public float getFloat() {
        return value.floatValue();
    }

    /** Position of the value along the slider, 0 at min and 1 at max. */
    public float fraction() {
        return (float) ((value - min) / (max - min));
    }

    /** The slider passes fractions outside 0..1 while dragged past its ends; set() clamps them. */
    public void setFraction(double f) {
        set(min + f * (max - min));
    }

    /** The value as the slider row shows it: no decimals for whole numbers, then the suffix. */
    public String display() {
        double v = value;
        // 5.0 shows as "5" and 2.5 as "2.5", each followed by the suffix.
        String n = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
        return n + suffix;
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(value);
    }

    @Override
    public void load(JsonElement json) {
        // Strings and booleans are ignored, and numbers pass through set, so a saved value outside
        // the current range or grid is clamped and snapped on load.
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber())
            set(json.getAsDouble());
    }
}
