package gg.calvevo.hud;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Passive combat tracker: hits, the live combo, a best-combo record and a
 * session timer. Combo resets when the player takes a hit or stops landing
 * them fast enough.
 */
public final class Combat {

    private static final long COMBO_TIMEOUT_MS = 3000L;

    private static int combo;
    private static int bestCombo;
    private static int hits;
    private static long lastHit;
    private static int lastHurtTime;
    private static long sessionStart = System.currentTimeMillis();
    private static boolean inWorld;

    private Combat() {}

    static void init() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            if (world.field_9236 && entity instanceof class_1309 target && target.method_5805()
                    && target.field_6235 == 0) {
                long now = System.currentTimeMillis();
                // A gap of more than 3000 ms starts a new combo at 1. For example, hits at 0, 2500
                // and 6000 ms give combos of 1, 2 and 1.
                combo = now - lastHit > COMBO_TIMEOUT_MS ? 1 : combo + 1;
                bestCombo = Math.max(bestCombo, combo);
                hits++;
                lastHit = now;
            }
            return class_1269.field_5811;
        });
    }

    static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) {
            inWorld = false;
            return;
        }
        if (!inWorld) {
            // Fresh world: start the session clock and drop the old stats.
            inWorld = true;
            sessionStart = System.currentTimeMillis();
            // The best-combo record and the hit count last only for one world, not the whole game
            // run.
            combo = bestCombo = hits = 0;
        }
        // Taking a hit kills the combo.
        if (player.field_6235 > lastHurtTime) {
            combo = 0;
        }
        lastHurtTime = player.field_6235;
        // This also clears the combo when the player stops attacking, so a stale combo is not
        // shown.
        if (System.currentTimeMillis() - lastHit > COMBO_TIMEOUT_MS) {
            combo = 0;
        }
    }

    public static int combo() { return combo; }
    public static int bestCombo() { return bestCombo; }
    public static int hits() { return hits; }
    /**
     * Outside a world this is always 0.
     */
    public static long sessionMillis() { return inWorld ? System.currentTimeMillis() - sessionStart : 0; }
}
