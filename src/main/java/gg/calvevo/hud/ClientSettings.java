/*
 * Declares the client-wide settings as shared constants that other code reads directly. It also
 * gathers them in ALL, the list Config walks to write each one under its key in the client section
 * and to read them back.
 */
package gg.calvevo.hud;

import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.NumberSetting;
import gg.calvevo.hud.setting.Setting;

import java.util.List;

/**
 * Client-wide preferences (not tied to a single module), loaded and saved by
 * {@link Config} alongside module data.
 */
public final class ClientSettings {

    public static final ColorSetting ACCENT = new ColorSetting("accent", "Color de acento", 0xFFCDEB5C);
    public static final BoolSetting CUSTOM_TITLE = new BoolSetting("title", "Menú principal de SWEAT", true);
    public static final BoolSetting TITLE_CLOCK = new BoolSetting("titleClock", "Reloj en el menú principal", true);
    public static final BoolSetting ANIMATIONS = new BoolSetting("animations", "Animaciones", true);
    public static final BoolSetting SNAP = new BoolSetting("snap", "Imán al mover el HUD", true);
    public static final BoolSetting GRID = new BoolSetting("grid", "Cuadrícula en el editor", false);
    public static final NumberSetting GRID_SIZE = new NumberSetting("gridSize", "Tamaño de la cuadrícula", 10.0, 4.0, 32.0, 1.0, " px");
    public static final BoolSetting HIDE_IN_F3 = new BoolSetting("hideF3", "Ocultar HUD con F3", true);
    public static final BoolSetting MODERN_FONT =
            new BoolSetting("modernFont", "Letra moderna en el HUD", true);
    public static final BoolSetting NOTIFICATIONS =
            new BoolSetting("notifications", "Notificaciones de SWEAT", true);

    /**
     * Only settings in this list are saved and loaded, and its order, not the declaration order,
     * sets their order in the written JSON. Keys must differ, because a repeated key would
     * overwrite the earlier value on save.
     */
    public static final List<Setting<?>> ALL = List.of(ACCENT, MODERN_FONT, NOTIFICATIONS,
            CUSTOM_TITLE, TITLE_CLOCK, ANIMATIONS, SNAP, GRID, GRID_SIZE, HIDE_IN_F3);

    private ClientSettings() {}
}
