/*
 * Drives HudEditorScreen through mouse input sent to the client: dragging with snapping or grid
 * rounding, resizing with the wheel, opening settings with a right-click, and the bottom toolbar.
 * Each test starts in a fresh world with the editor opened by H and 100 frames already rendered.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.ui.screen.HudEditorScreen;
import gg.calvevo.hud.ui.screen.MenuScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The HUD editor, opened with H and used through the stand-in's mouse. */
class HudEditorTest {
    private static final class_310 C = TestGame.CLIENT;
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("sweat-hud.json");
    private final HudModule fps = (HudModule) Modules.byId("fps");
    private final HudModule ping = (HudModule) Modules.byId("ping");

    @BeforeEach
    void openEditor() throws Exception {
        TestGame.freshWorld();
        TestGame.key(GLFW.GLFW_KEY_H);
        TestGame.ticks(1);
        assertInstanceOf(HudEditorScreen.class, C.field_1755);
        TestGame.frames(100);
    }

    private int sw() {
        return C.scaledWidth();
    }

    private int sh() {
        return C.scaledHeight();
    }

    /** Drags {@code m} so its top left would land at (x, y) without snapping. */
    private void dragTo(HudModule m, int x, int y) {
        // Grabs the widget 3 px inside its corner and drops it 3 px past the target, so the
        // offsets cancel and the top left lands on (x, y).
        int gx = m.screenX(sw()) + 3, gy = m.screenY(sh()) + 3;
        TestGame.drag(gx, gy, x + 3, y + 3);
    }

    @Test
    void dragMovesAWidgetAndSnapsToAnEdgeOrANeighbour() {
        // 150, 120 is far from the edges and from other widgets, so nothing snaps.
        dragTo(fps, 150, 120);
        assertEquals(150, fps.screenX(sw()));
        assertEquals(120, fps.screenY(sh()));

        dragTo(fps, 7, 200);
        // 7 is close enough to the 4 px left margin to be pulled onto it.
        assertEquals(4, fps.screenX(sw()), "snapped to the left edge's margin");

        // ping's right edge in scaled pixels: its left edge plus its unscaled width times its
        // scale, rounded.
        int right = ping.screenX(sw()) + Math.round(ping.width(true) * ping.scale);
        // Dropped 5 px right of ping, fps is pulled in to sit 2 px from it.
        dragTo(fps, right + 5, 200);
        assertEquals(right + 2, fps.screenX(sw()), "snapped beside its neighbour with a 2 px gap");
    }

    @Test
    void withSnapOffAndGridOnTheDropRoundsToTheGrid() {
        ClientSettings.SNAP.set(false);
        ClientSettings.GRID.set(true);
        // With the grid size at its default of 10, 147 rounds to 150 and 123 to 120.
        dragTo(fps, 147, 123);
        assertEquals(150, fps.screenX(sw()));
        assertEquals(120, fps.screenY(sh()));
    }

    @Test
    void theWheelResizesWithin50And250Percent() {
        // Window coordinates are scaled coordinates times the GUI scale, so this puts the cursor 3
        // px inside fps.
        int s = C.guiScale();
        C.mouse.onCursorPos(0L, (fps.screenX(sw()) + 3) * s, (fps.screenY(sh()) + 3) * s);
        // The horizontal amount comes before the vertical one.
        C.mouse.onMouseScroll(0L, 1, 0);
        assertEquals(1f, fps.scale, "a sideways scroll leaves the size alone");
        C.mouse.onMouseScroll(0L, 0, 1);
        // One notch up adds 0.05.
        assertEquals(1.05f, fps.scale);
        for (int i = 0; i < 60; i++) C.mouse.onMouseScroll(0L, 0, 1);
        // Sixty notches would reach 4.0 without the limit, but the scale stops at 2.5.
        assertEquals(2.5f, fps.scale);
        // Before scrolling down, the cursor is placed again on the widget's current position.
        C.mouse.onCursorPos(0L, (fps.screenX(sw()) + 3) * s, (fps.screenY(sh()) + 3) * s);
        for (int i = 0; i < 60; i++) C.mouse.onMouseScroll(0L, 0, -1);
        // Sixty notches of 0.05 more than cover the 2.0 drop, so the scale ends on the 0.5 floor.
        assertEquals(0.5f, fps.scale);
    }

    @Test
    void rightClickOpensTheWidgetsSettings() {
        TestGame.click(fps.screenX(sw()) + 3, fps.screenY(sh()) + 3, 1);
        assertInstanceOf(MenuScreen.class, C.field_1755);
        assertTrue(TestGame.drawn("Fotogramas por segundo."), "the FPS module's settings");
    }

    @Test
    void toolbarTogglesGridAndSnapResetsAndDoneClosesAndSaves() {
        // The toolbar row sits 30 px above the bottom edge; each click lands 11 px into a button
        // whose left edge is at 8, 34 or 60.
        int y = sh() - 30 + 11;
        TestGame.click(8 + 11, y, 0);
        assertTrue(ClientSettings.GRID.get());
        TestGame.click(34 + 11, y, 0);
        // fps is placed before the reset button is pressed, so its effect can be seen.
        assertFalse(ClientSettings.SNAP.get());
        assertTrue(fps.placed);
        TestGame.click(60 + 11, y, 0);
        assertFalse(fps.placed);

        // Done starts 78 px from the right edge; closing the editor leaves no screen and writes
        // the config file.
        TestGame.click(sw() - 78 + 35, y, 0);
        assertNull(C.field_1755);
        assertTrue(Files.exists(CONFIG), "Done saves the layout");
    }
}
