/*
 * Groups modules; each constant carries the label shown for it.
 */
package gg.calvevo.hud.module;

public enum Category {
    HUD("HUD"),
    PVP("PvP"),
    VISUAL("Visual"),
    UTILITY("Utilidad");

    public final String label;

    Category(String label) {
        this.label = label;
    }
}
