/*
 * Base for every module: identity fields, an enabled flag with enable and disable hooks, and the
 * settings list. Subclasses create their settings in their constructors through the bool, number,
 * mode and color helpers, each of which appends to settings in call order. Toggling goes through
 * setEnabled, which fires the hooks, while config loading uses restoreEnabled instead.
 */
package gg.calvevo.hud.module;

import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.ModeSetting;
import gg.calvevo.hud.setting.NumberSetting;
import gg.calvevo.hud.setting.Setting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public abstract class Module {
    public final String id;
    public final String name;
    public final String description;
    public final Category category;
    public final String icon;
    /**
     * Changed through setEnabled, restoreEnabled or resetAll; the default is kept apart so that
     * resetAll can restore it.
     */
    private boolean enabled;
    private final boolean enabledByDefault;
    public final List<Setting<?>> settings = new ArrayList<>();

    protected Module(String id, String name, String description, Category category, String icon, boolean enabledByDefault) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.category = category;
        this.icon = icon;
        this.enabled = enabledByDefault;
        this.enabledByDefault = enabledByDefault;
    }

    protected static class_310 mc() {
        return class_310.method_1551();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean on) {
        // Returns early when the state is unchanged, so onEnable and onDisable fire only on a real
        // transition.
        if (on == enabled) return;
        enabled = on;
        if (on) onEnable(); else onDisable();
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    /** Sets the enabled flag from saved config; only onEnable is fired, and only when on. */
    public void restoreEnabled(boolean on) {
        // No equality check here: onEnable fires whenever on is true, even if the module was
        // already on, and onDisable never fires.
        enabled = on;
        if (on) onEnable();
    }

    /** Back to factory: every setting to its default, and the enabled state to the
     *  module's own default. */
    public void resetAll() {
        // Settings are reset before the enabled state, so an onEnable fired by the reset sees
        // default values.
        settings.forEach(Setting::reset);
        setEnabled(enabledByDefault);
    }

    protected void onEnable() {}

    protected void onDisable() {}

    public void tick() {}

    /**
     * Each helper appends to settings, so the list keeps the order in which the constructor
     * created them.
     */
    protected BoolSetting bool(String key, String name, boolean def) {
        BoolSetting s = new BoolSetting(key, name, def);
        settings.add(s);
        return s;
    }

    protected NumberSetting number(String key, String name, double def, double min, double max, double step, String suffix) {
        NumberSetting s = new NumberSetting(key, name, def, min, max, step, suffix);
        settings.add(s);
        return s;
    }

    protected ModeSetting mode(String key, String name, String def, String... options) {
        ModeSetting s = new ModeSetting(key, name, def, options);
        settings.add(s);
        return s;
    }

    protected ColorSetting color(String key, String name, int def) {
        ColorSetting s = new ColorSetting(key, name, def);
        settings.add(s);
        return s;
    }
}
