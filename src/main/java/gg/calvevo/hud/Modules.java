/*
 * Holds the single instance of each module in one list that the rest of the client walks: Config
 * saves and loads it, tick runs its enabled entries, and the HUD list filtered from it feeds
 * HudLayout and the profile presets. Modules that other code reaches directly are kept as named
 * constants and reused inside the list, so the same object is both listed and addressable.
 * Profiles map a name to a set of module ids, and because Map.of has no fixed iteration order, the
 * button order is kept in a separate list.
 */
package gg.calvevo.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.module.feature.Crosshair;
import gg.calvevo.hud.module.feature.OptionFeatures;
import gg.calvevo.hud.module.feature.WorldFeatures;
import gg.calvevo.hud.module.feature.Zoom;
import gg.calvevo.hud.module.hud.Armor;
import gg.calvevo.hud.module.hud.CombatHuds;
import gg.calvevo.hud.module.hud.Compass;
import gg.calvevo.hud.module.hud.Coords;
import gg.calvevo.hud.module.hud.ItemCounter;
import gg.calvevo.hud.module.hud.Keystrokes;
import gg.calvevo.hud.module.hud.Potions;
import gg.calvevo.hud.module.hud.SimpleHuds;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registry of every module SWEAT ships.
 */
public final class Modules {

    /**
     * These constants sit above ALL on purpose: static fields initialise in textual order, so if
     * ALL were built first these would still be null and List.of would throw.
     */
    public static final Zoom ZOOM = new Zoom();
    public static final Crosshair CROSSHAIR = new Crosshair();
    public static final OptionFeatures.Fullbright FULLBRIGHT = new OptionFeatures.Fullbright();
    public static final Potions POTIONS = new Potions();
    public static final WorldFeatures.LowFire LOW_FIRE = new WorldFeatures.LowFire();
    public static final WorldFeatures.ClearWeather CLEAR_WEATHER = new WorldFeatures.ClearWeather();
    public static final WorldFeatures.ChatTime CHAT_TIME = new WorldFeatures.ChatTime();

    public static final List<Module> ALL = List.of(
            // --- Readouts (HUD widgets) ---
            new SimpleHuds.Fps(),
            new SimpleHuds.CpsHud(),
            new Keystrokes(),
            new Armor(),
            POTIONS,
            new CombatHuds.Combo(),
            new CombatHuds.Cooldown(),
            new Compass(),
            new Coords(),
            new SimpleHuds.Ping(),
            new SimpleHuds.Status(),
            new SimpleHuds.Clock(),
            new CombatHuds.Session(),
            new SimpleHuds.Server(),
            new SimpleHuds.Speed(),
            new ItemCounter(),
            new SimpleHuds.Memory(),
            new SimpleHuds.DayCounter(),
            // --- Features ---
            new OptionFeatures.ToggleSprint(),
            new OptionFeatures.ToggleSneak(),
            new OptionFeatures.NoHurtCam(),
            LOW_FIRE,
            ZOOM,
            new OptionFeatures.Snaplook(),
            CROSSHAIR,
            FULLBRIGHT,
            CLEAR_WEATHER,
            CHAT_TIME,
            new WorldFeatures.Performance()
    );

    /**
     * Keeps the order of ALL, so HUD modules are auto-placed and stored in the order declared
     * above.
     */
    public static final List<HudModule> HUD = ALL.stream()
            .filter(m -> m instanceof HudModule).map(m -> (HudModule) m).toList();

    /** One-click presets: which HUD elements are on for a given kind of play. */
    public static final Map<String, Set<String>> PROFILES = Map.of(
            "Competitivo", Set.of("fps", "cps", "keystrokes", "armor", "potions",
                    "combo", "ping", "status", "items"),
            "Mínimo", Set.of("fps", "armor", "potions"),
            "Completo", Set.of("fps", "cps", "keystrokes", "armor", "potions", "combo",
                    "compass", "coords", "ping", "status", "clock", "session", "items", "speed"),
            "Streamer", Set.of("fps", "cps", "keystrokes", "armor", "potions",
                    "combo", "clock", "session"));
    /** Display order for the profile buttons. */
    public static final List<String> PROFILE_ORDER =
            List.of("Competitivo", "Mínimo", "Completo", "Streamer");

    private Modules() {}

    /**
     * Linear scan comparing ids that returns the first match, or null when no module has the given
     * id.
     */
    public static Module byId(String id) {
        for (Module m : ALL) if (m.id.equals(id)) return m;
        return null;
    }

    /** Apply a preset: listed HUD modules on, the other HUD modules off, and
     *  positions reset so the auto-placer arranges them. */
    public static void applyProfile(String name) {
        // An unknown profile name leaves every module as it was and skips both the save and the
        // notification.
        Set<String> on = PROFILES.get(name);
        if (on == null) return;
        // Only HUD modules are touched and feature modules keep their state; with Mínimo, for
        // example, every HUD module whose id is not among its three is switched off.
        for (HudModule m : HUD) {
            m.setEnabled(on.contains(m.id));
            m.resetPosition();
        }
        // Saved straight away, so the preset survives a restart.
        save();
        // The count is the size of the profile's id set, for example 14 for Completo, not a count
        // of modules actually switched on.
        Notifications.push("Perfil " + name,
                on.size() + " elementos en pantalla, colocados automáticamente");
    }

    /** Ticks every enabled module. */
    public static void tick() {
        // Disabled modules are not ticked at all, and enabled ones run in the order of ALL.
        for (Module m : ALL) if (m.isEnabled()) m.tick();
    }

    /**
     * Every module is written, enabled or not, along with the client settings, since Config.save
     * walks the whole list.
     */
    public static void save() { Config.save(ALL); }
}
