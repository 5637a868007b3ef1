// Stand-in for Minecraft: Entity: a position, a yaw, movement flags and the world it is in.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch;
    protected UUID uuid = UUID.randomUUID();
    protected boolean sprinting, sneaking;
    /** Ticks left on fire. */
    public int fireTicks;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_2338 method_24515() {
        return new class_2338(method_31477(), method_31478(), method_31479());
    }

    public float method_36454() {
        return yaw;
    }

    /** setYaw */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = Math.max(-90, Math.min(90, pitch));
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Always true for a plain entity in this stub; in the game an entity is alive only until it is
     * removed.
     */
    public boolean method_5805() {
        return true;
    }

    /** isOnFire */
    public boolean method_5809() {
        return fireTicks > 0;
    }

    /**
     * Only the fire ticks count down; the game's entity tick also moves the entity, and there fire
     * deals damage while it burns.
     */
    public void tick() {
        if (fireTicks > 0) fireTicks--;
    }
}
