package gg.calvevo.hud.module.feature;

import gg.calvevo.hud.SweatHud;
import gg.calvevo.hud.module.Category;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.NumberSetting;

/** Hold a key to narrow the field of view: {@link #fovMultiplier} gives the multiplier
 *  to apply and {@link #onScroll} adjusts the magnification with the mouse wheel. */
public final class Zoom extends Module {

    private final NumberSetting level = number("level", "Aumento inicial", 4, 1.5, 10, 0.5, "×");
    private final BoolSetting smooth = bool("smooth", "Transición suave", true);
    private final BoolSetting scroll = bool("scroll", "Rueda para ajustar", true);
    private final BoolSetting cinematic = bool("cinematic", "Cámara cinemática al hacer zoom", false);

    private float current = 1f;   // multiplier being applied
    private float previous = 1f;  // last tick's, for render interpolation
    private float zoom;           // current magnification
    private boolean active;
    private boolean savedCinematic;

    public Zoom() {
        super("zoom", "Zoom", "Mantén pulsada la tecla de zoom (C) para acercar la vista.",
                Category.UTILITY, "zoom", true);
    }

    @Override
    public void tick() {
        // Only while in-game: zoom never pokes through an open menu.
        boolean held = SweatHud.zoomKey != null
                && SweatHud.zoomKey.method_1434()
                && mc().field_1755 == null;

        // Magnification resets to the setting on every new press, so wheel changes last for one
        // hold only.
        if (held && !active) {
            zoom = level.getFloat();
            if (cinematic.get()) {
                savedCinematic = mc().field_1690.field_1914;
                mc().field_1690.field_1914 = true;
            }
        } else if (!held && active && cinematic.get()) {
            mc().field_1690.field_1914 = savedCinematic;
        }
        active = held;

        // A level of 4 targets a multiplier of 0.25.
        float target = held ? 1f / zoom : 1f;
        previous = current;
        // Exponential approach: smooth in, smooth out, no animation state to babysit.
        current = smooth.get() ? current + (target - current) * 0.5f : target;
        // Snaps the last sliver so current lands exactly on the target.
        if (Math.abs(current - target) < 0.001f) current = target;
    }

    @Override
    protected void onDisable() {
        // Re-enabling starts from an unzoomed view with no leftover animation.
        previous = current = 1f;
        if (active && cinematic.get()) mc().field_1690.field_1914 = savedCinematic;
        active = false;
    }

    public boolean isZooming() { return isEnabled() && active; }

    /** Mouse-wheel steps the magnification while zoomed; returns true to consume the
     *  scroll. */
    public boolean onScroll(double vertical) {
        if (!isZooming() || !scroll.get() || vertical == 0) return false;
        // Each notch multiplies or divides by 1.2, clamped to 1.5–30, so 4 becomes 4.8 or about
        // 3.33.
        zoom = (float) Math.max(1.5, Math.min(30, zoom * (vertical > 0 ? 1.2 : 1 / 1.2)));
        return true;
    }

    /** FOV multiplier to apply this frame, interpolated between ticks. */
    public float fovMultiplier(float tickDelta) {
        if (!isEnabled()) return 1f;
        // A tickDelta of 0.5 gives the midpoint between the last two ticks.
        return previous + (current - previous) * tickDelta;
    }
}
