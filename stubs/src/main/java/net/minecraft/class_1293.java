// Stand-in for Minecraft: StatusEffectInstance: an effect, its ticks left (-1 for infinite) and its amplifier.
package net.minecraft;

public final class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public boolean method_48559() {
        return duration == -1;
    }

    /** One tick down; false once it has run out. */
    boolean tick() {
        if (!method_48559() && duration > 0) duration--;
        return method_48559() || duration > 0;
    }
}
