package gg.calvevo.hud.ui;

import gg.calvevo.hud.ClientSettings;

/**
 * Frame-rate-independent animation primitives. Every value eases toward its
 * target using an exponential curve or a spring — no timelines, no keyframes —
 * so the motion stays smooth whatever the framerate and is trivially
 * interruptible (re-aiming a value mid-flight just blends).
 *
 * <p>Springs for idle values, exponential blends for values that must land
 * exactly (scroll), and a single global toggle that snaps everything to its
 * target instantly.
 */
public final class Anim {
    private float value;
    private float velocity;
    private long last;

    public Anim(float start) {
        this.value = start;
    }

    private float dt() {
        long now = System.nanoTime();
        // The first call after construction or set() has no previous timestamp, so it assumes one
        // 60 Hz frame instead of the whole time since the clock's origin.
        float dt = last == 0L ? 1f / 60f : (now - last) / 1_000_000_000f;
        last = now;
        return Math.min(dt, 0.05f); // a frame hitch must not yank the spring
    }

    /** Frame-rate-independent exponential blend. {@code speed}: higher = snappier. */
    public float to(float target, float speed) {
        float dt = dt();
        // dt() runs before the toggle check so the timestamp stays current while animations are
        // off. The first animated frame after re-enabling then sees a normal step.
        if (!ClientSettings.ANIMATIONS.get()) {
            value = target;
            return target;
        }
        // Moves the fraction 1 - e^(-speed*dt) of the remaining gap. At speed 18 and dt 1/60 that
        // is about 26% per frame, and two half-length frames cover the same total as one full
        // frame.
        value += (target - value) * (1f - (float) Math.exp(-speed * dt));
        // The exponential only approaches the target, so it is snapped once within 0.0005 to land
        // exactly.
        if (Math.abs(target - value) < 0.0005f) {
            value = target;
        }
        return value;
    }

    /**
     * Underdamped spring (slight overshoot) for idle values.
     */
    public float spring(float target) {
        return spring(target, 260f, 22f);
    }

    /**
     * Spring with explicit stiffness/damping, integrated with a fixed inner
     * step so it stays stable at any framerate.
     */
    public float spring(float target, float stiffness, float damping) {
        float dt = dt();
        if (!ClientSettings.ANIMATIONS.get()) {
            velocity = 0f;
            value = target;
            return target;
        }
        final float step = 1f / 240f;
        // dt is capped at 0.05, so this runs at most ceil(0.05 * 240) = 12 substeps. Velocity
        // updates before position in each substep.
        int steps = Math.max(1, (int) Math.ceil(dt / step));
        float h = dt / steps;
        for (int i = 0; i < steps; i++) {
            velocity += (stiffness * (target - value) - damping * velocity) * h;
            value += velocity * h;
        }
        // Snaps only when both position and velocity are near rest. Otherwise an overshoot passing
        // through the target would be cut off.
        if (Math.abs(target - value) < 0.0005f && Math.abs(velocity) < 0.005f) {
            value = target;
            velocity = 0f;
        }
        return value;
    }

    public float get() {
        return value;
    }

    public void set(float v) {
        value = v;
        velocity = 0f;
        // Clearing the timestamp makes the next step a nominal 1/60 s rather than the gap since
        // the last animated frame.
        last = 0L;
    }

    /**
     * Kick the spring with a velocity impulse.
     */
    public void impulse(float v) {
        velocity += v;
    }

    /* ---- pure easings on a [0,1] progress value (for timed reveals) ---- */

    public static float clamp01(float t) {
        return Math.max(0f, Math.min(1f, t));
    }

    public static float easeOut(float t) {
        t = clamp01(t);
        return 1f - (1f - t) * (1f - t) * (1f - t);
    }

    public static float easeInOut(float t) {
        t = clamp01(t);
        return t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
    }

    /** Soft overshoot past 1.0. */
    public static float backOut(float t) {
        t = clamp01(t);
        float c1 = 1.5f, c3 = c1 + 1f;
        // Starts at 0 and ends at 1, peaking at about 1.08 when t = 0.6.
        return 1f + c3 * (float) Math.pow(t - 1f, 3) + c1 * (float) Math.pow(t - 1f, 2);
    }

    /**
     * Monotonic seconds since this class was loaded, wrapping every hour. Lets
     * render-time effects be pure functions of time instead of
     * per-element-per-frame state machines.
     */
    private static final long EPOCH = System.nanoTime();

    public static float seconds() {
        // Wrapping at 3.6e12 ns keeps the result under 3600, where a float still resolves about
        // 0.00024 s.
        return ((System.nanoTime() - EPOCH) % 3_600_000_000_000L) / 1_000_000_000f;
    }
}
