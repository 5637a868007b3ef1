// Stand-in for Minecraft: World: the time of day and the rain.
package net.minecraft;

public class class_1937 {
    /** isClient */
    public final boolean field_9236;
    protected long timeOfDay;
    protected float rain, lastRain;

    public class_1937(boolean client) {
        this.field_9236 = client;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long time) {
        timeOfDay = time;
    }

    /** Time goes on; it rains for the last fifth of every 6000 ticks, the rain fading in and out. */
    void tick() {
        timeOfDay++;
        // Weather here follows this fixed cycle; Minecraft's client takes its rain from the
        // server.
        float target = timeOfDay % 6000 >= 4800 ? 1f : 0f;
        lastRain = rain;
        rain += Math.max(-0.01f, Math.min(0.01f, target - rain));
    }

    /** The rain, between the last tick's rain and this tick's */
    public float getRainGradient(float tickDelta) {
        return lastRain + (rain - lastRain) * tickDelta;
    }
}
