/*
 * Drives Combat with real attacks. Each test starts in a new world, lands hits separated by ticks,
 * then checks combo, best combo and hit count together.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Hits, combo and best combo, counted from attacks on the stand-in's mob. */
class CombatTest {

    @BeforeEach
    void freshWorld() {
        TestGame.newWorld();
        TestGame.ticks(1);
    }

    /** One attack with the mouse, then the ticks the mob's hurt time needs to run out. */
    private static void hit() {
        TestGame.attack();
        TestGame.ticks(10);
    }

    private static void assertStats(int combo, int best, int hits) {
        // Comparing two lists reports all three numbers in one failure message, so a mismatch in
        // one never hides the others.
        assertEquals(List.of(combo, best, hits), List.of(Combat.combo(), Combat.bestCombo(), Combat.hits()),
                "combo, best, hits");
    }

    @Test
    void hitsWithinThreeSecondsBuildTheComboAndALongerGapStartsAgain() throws InterruptedException {
        hit();
        hit();
        hit();
        assertStats(3, 3, 3);
        // The 3100 ms of real sleep goes just past the three seconds in the test name, so the next
        // hit starts a combo of 1 while best stays 3 and hits reach 4.
        Thread.sleep(3100);
        hit();
        assertStats(1, 3, 4);
    }

    @Test
    void takingAHitResetsTheCombo() {
        hit();
        hit();
        // Taking damage ends only the combo; best and hits stay at 2, read after one tick.
        TestGame.CLIENT.field_1724.damage(1f);
        TestGame.ticks(1);
        assertStats(0, 2, 2);
    }

    @Test
    void aNewWorldResetsHitsAndBest() {
        hit();
        hit();
        TestGame.newWorld();
        TestGame.ticks(1);
        assertStats(0, 0, 0);
    }
}
