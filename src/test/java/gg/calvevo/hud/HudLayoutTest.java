/*
 * Checks HudLayout.ensure with every HUD module enabled and unplaced. Each module must end up
 * placed, inside the scaled screen, off the hotbar's area and clear of every other widget, and a
 * module placed beforehand must keep its exact position.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;

import java.awt.Rectangle;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The auto-placer, with every HUD module on at the stand-in's screen size. */
class HudLayoutTest {
    private int sw, sh;

    @BeforeEach
    void allOnAndUnplaced() {
        TestGame.newWorld();
        sw = TestGame.CLIENT.scaledWidth();
        sh = TestGame.CLIENT.scaledHeight();
        for (HudModule m : Modules.HUD) {
            m.setEnabled(true);
            m.resetPosition();
        }
    }

    @AfterEach
    void restore() {
        // Puts back the enabled states and positions so that later test classes start from the
        // defaults.
        Modules.ALL.forEach(Module::resetAll);
    }

    /**
     * A widget's screen box: its unscaled size times its scale, rounded, measured the same way as
     * in HudEditorTest.
     */
    private Rectangle box(HudModule m) {
        return new Rectangle(m.screenX(sw), m.screenY(sh),
                Math.round(m.width(true) * m.scale), Math.round(m.height(true) * m.scale));
    }

    private void assertLaidOut() {
        Rectangle screen = new Rectangle(0, 0, sw, sh);
        // The area that must stay free at the bottom: 182 px wide and centred, 40 px tall.
        Rectangle hotbar = new Rectangle(sw / 2 - 91, sh - 40, 182, 40);
        List<HudModule> hud = Modules.HUD;
        for (int i = 0; i < hud.size(); i++) {
            HudModule m = hud.get(i);
            Rectangle r = box(m);
            assertTrue(m.placed, m.id + " placed");
            assertTrue(screen.contains(r), m.id + " on screen: " + r);
            assertFalse(r.intersects(hotbar), m.id + " over the hotbar: " + r);
            // Starting at i + 1 checks each pair once; Rectangle.intersects is false for boxes
            // that only share an edge, so touching widgets pass.
            for (HudModule o : hud.subList(i + 1, hud.size())) {
                assertFalse(r.intersects(box(o)), m.id + " " + r + " overlaps " + o.id + " " + box(o));
            }
        }
    }

    @Test
    void placesEveryModuleOnScreenApartAndClearOfTheHotbar() {
        HudLayout.ensure(sw, sh);
        assertLaidOut();
    }

    @Test
    void aPlacedModuleKeepsItsPlaceAndTheOthersFlowAroundIt() {
        HudModule coords = (HudModule) Modules.byId("coords");
        coords.setScreenPos(4, 4, sw, sh);
        // The stored fractions are compared rather than pixels, so ensure must leave them exactly
        // as they were.
        float x = coords.x, y = coords.y;
        HudLayout.ensure(sw, sh);
        assertEquals(x, coords.x);
        assertEquals(y, coords.y);
        assertLaidOut();
    }
}
