/*
 * Checks two mixins through the client's own calls: the fire overlay drawn lower by the low fire
 * module, and fullbright raising gamma past what the slider accepts without it reaching
 * options.txt. fireTop collects the top edge y1 of each quad the overlay draws and checks the
 * matrix stack is left as it was found.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4603;
import net.minecraft.class_7172;

import org.junit.jupiter.api.Test;

/** The three mixins of the mod, as the agent applies them to the stand-in game. */
class MixinsTest {

    /** The top edge of the fire overlay the game draws, in overlay space (y up). */
    private static float fireTop() {
        List<Float> tops = new ArrayList<>();
        class_4587 matrices = new class_4587();
        class_4603.renderOverlays(TestGame.CLIENT, matrices, (x0, y0, x1, y1, argb) -> tops.add(y1));
        // A depth of 1 after drawing means every push the mixin added was popped again.
        assertEquals(1, matrices.depth(), "the mixin pops what it pushed");
        assertEquals(1, tops.size(), "the fire is drawn while burning");
        return tops.getFirst();
    }

    @Test
    void lowFireLowersTheFireOverlayByItsSetting() {
        TestGame.newWorld();
        TestGame.CLIENT.field_1724.fireTicks = 40;
        Modules.LOW_FIRE.setEnabled(false);
        float normal = fireTop();
        Modules.LOW_FIRE.setEnabled(true);
        // Loading 50 lowers the top by 0.5 and the default lowers it by 0.3, so the setting reads
        // as hundredths of overlay space.
        Modules.LOW_FIRE.settings.getFirst().load(new com.google.gson.JsonPrimitive(50));
        assertEquals(normal - 0.5f, fireTop(), 1e-5);
        Modules.LOW_FIRE.settings.getFirst().reset();
        assertEquals(normal - 0.3f, fireTop(), 1e-5);
    }

    @Test
    void fullbrightWritesGammaPastTheSliderAndKeepsThePlayersOwnInOptionsTxt() throws Exception {
        class_7172<Double> gamma = TestGame.CLIENT.field_1690.method_42473();
        gamma.method_41748(0.8);
        gamma.method_41748(16.0);
        // method_41748 rejects 16 and keeps 0.8; only the module, after a tick, puts 16 in.
        assertEquals(0.8, gamma.method_41753(), "the slider refuses 16 by itself");

        Modules.FULLBRIGHT.setEnabled(true);
        TestGame.ticks(1);
        assertEquals(16.0, gamma.method_41753());

        // Writing must store the player's 0.8 in options.txt and have 16 back in place right
        // after.
        TestGame.CLIENT.field_1690.write();
        Path options = TestGame.CLIENT.field_1697.toPath().resolve("options.txt");
        assertTrue(Files.readAllLines(options).contains("gamma:0.8"), "the player's own gamma is written");
        assertEquals(16.0, gamma.method_41753(), "the boost is back after writing");

        Modules.FULLBRIGHT.setEnabled(false);
        assertEquals(0.8, gamma.method_41753());
    }
}
