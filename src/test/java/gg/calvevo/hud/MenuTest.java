/*
 * Uses the mod's menu as a player would, through keys, typed characters, clicks and drags, and
 * checks the module and setting state behind each control. Clicks are aimed by text: a helper
 * finds a string in a fresh frame and clicks near its corner, and controls without text are
 * reached by fixed offsets from a nearby label. Each test starts from a fresh world with default
 * settings and no config, and the class holds one option at 1 for its whole run and puts it back
 * to 0 after. Screens get several hundred milliseconds of frames after opening so their animations
 * finish before anything is clicked.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.Setting;
import gg.calvevo.hud.ui.screen.HudEditorScreen;
import gg.calvevo.hud.ui.screen.MenuScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_433;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The menu, its module settings and the client settings tab, used through the stand-in's mouse and keyboard. */
class MenuTest {
    private static final class_310 C = TestGame.CLIENT;
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("sweat-hud.json");

    @BeforeAll
    static void fullSizePanel() {
        // Held at 1 for every test of this class; autoScale puts it back to 0 so later classes do
        // not inherit it.
        C.field_1690.method_42474().method_41748(1);
        C.method_15993();
    }

    @AfterAll
    static void autoScale() {
        C.field_1690.method_42474().method_41748(0);
        C.method_15993();
    }

    @BeforeEach
    void freshWorld() throws Exception {
        TestGame.freshWorld();
    }

    private static void openMenu() {
        TestGame.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        TestGame.ticks(1);
        assertInstanceOf(MenuScreen.class, C.field_1755);
        // 700 ms of frames let the opening animation finish before anything is clicked.
        TestGame.frames(700);
    }

    private static <T extends Setting<?>> T setting(Module m, String key) {
        // The cast is unchecked, so a wrong T fails only where the value is used; a key the module
        // lacks throws from orElseThrow.
        @SuppressWarnings("unchecked")
        T s = (T) m.settings.stream().filter(x -> x.key.equals(key)).findFirst().orElseThrow();
        return s;
    }

    @Test
    void rightShiftOpensTheMenuAndHTheEditorOnlyWhileNoScreenIsOpen() {
        // Both in one tick: the menu opens first, so the editor stays shut.
        C.keyboard.onKey(0L, GLFW.GLFW_KEY_RIGHT_SHIFT, 0, 1, 0);
        C.keyboard.onKey(0L, GLFW.GLFW_KEY_H, 0, 1, 0);
        TestGame.ticks(1);
        assertInstanceOf(MenuScreen.class, C.field_1755);
        C.method_1507(null);
        TestGame.key(GLFW.GLFW_KEY_H);
        TestGame.ticks(1);
        assertInstanceOf(HudEditorScreen.class, C.field_1755);
        // With a class_433 screen open, right shift must leave that screen in place.
        C.method_1507(new class_433());
        TestGame.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        TestGame.ticks(1);
        assertInstanceOf(class_433.class, C.field_1755);
    }

    @Test
    void cardsToggleSearchFilterOpenSettingsAndClosingSaves() throws Exception {
        openMenu();
        Module fps = Modules.byId("fps");
        TestGame.clickText("FPS", 0);
        // FPS starts enabled, so a left click on its card turns it off.
        assertFalse(fps.isEnabled());

        // "brujulax" matches nothing; removing the x leaves "brujula", which is expected to match
        // "Brújula" despite the accent and not "Teclas".
        TestGame.type("brujulax");
        assertTrue(TestGame.drawn("Nada coincide"));
        TestGame.key(GLFW.GLFW_KEY_BACKSPACE);
        assertTrue(TestGame.drawn("Brújula"));
        assertFalse(TestGame.drawn("Teclas"));
        // Seven more backspaces clear the remaining seven letters of "brujula", so the full grid
        // returns.
        for (int i = 0; i < 7; i++) TestGame.key(GLFW.GLFW_KEY_BACKSPACE);

        TestGame.clickText("PvP", 0);
        TestGame.frames(600);
        assertTrue(TestGame.drawn("Toggle Sprint"));
        assertFalse(TestGame.drawn("Teclas"));
        // Button 1 is the right click, which opens a module's settings page instead of toggling
        // it.
        TestGame.clickText("Toggle Sneak", 1);
        assertTrue(TestGame.drawn("Este módulo no tiene más ajustes."), "right-click opens even a module without settings");
        TestGame.key(GLFW.GLFW_KEY_ESCAPE);
        TestGame.frames(300);
        // The gear sits at the card's top right corner, the name at its bottom left.
        class_332.Drawn name = TestGame.find("Sin temblor");
        // Card width is the panel width capped at 580, minus 54, 28 and 12, shared by three
        // columns: a scaled width of 854 gives min(830, 580) = 580, then 580 − 94 = 486 and 486 /
        // 3 = 162.
        int cardW = (Math.min(C.scaledWidth() - 24, 580) - 54 - 28 - 12) / 3;
        // The card's left edge is 9 left of the name and its top 48 above it, so this clicks 12 in
        // from the top right corner, where the gear is.
        TestGame.click(name.x() - 9 + cardW - 12, name.y() - 48 + 12, 0);
        assertTrue(TestGame.drawn("Temblor al recibir daño"), "the gear opens the settings");
        assertFalse(Modules.byId("nohurtcam").isEnabled(), "the gear does not toggle");
        TestGame.key(GLFW.GLFW_KEY_ESCAPE);
        TestGame.frames(300);
        TestGame.clickText("Sin temblor", 0);
        assertTrue(Modules.byId("nohurtcam").isEnabled());

        // Escape from the grid closes the menu and saves; the saved JSON is read with whitespace
        // removed and must show fps with enabled false.
        TestGame.key(GLFW.GLFW_KEY_ESCAPE);
        TestGame.frames(400);
        assertNull(C.field_1755);
        String saved = Files.readString(CONFIG);
        assertTrue(saved.replaceAll("\\s", "").contains("\"fps\":{\"enabled\":false"), saved);
    }

    @Test
    void moduleSettingsRowsChangeTheirSettingsAndResetRestoresThem() {
        HudModule clock = (HudModule) Modules.byId("clock");
        openMenu();
        TestGame.type("reloj");
        TestGame.clickText("Reloj", 1);
        TestGame.frames(400);

        // The first row reads "Desactivado" while the clock is off, and clicking it turns the
        // module on.
        TestGame.clickText("Desactivado", 0);
        assertTrue(clock.isEnabled(), "the hero row is the switch");
        TestGame.clickText("Segundos", 0);
        assertTrue(setting(clock, "seconds").get().equals(true));
        // A click on the format value cycles it from its default "24 h" to "12 h".
        TestGame.clickText("12 h", 0);
        assertEquals("12 h", setting(clock, "format").get());

        class_332.Drawn opacity = TestGame.find("45 %");
        // The slider track starts 8 pixels right of its value text; pressing there and dragging 88
        // pixels right takes opacity from 45 to 80.
        float tx = opacity.x() + C.field_1772.method_1727("45 %") + 8;
        TestGame.drag(tx, opacity.y() + 2, tx + 88, opacity.y() + 2);
        assertEquals(80.0, setting(clock, "opacity").get());
        class_332.Drawn scale = TestGame.find("100 %");
        float sx = scale.x() + C.field_1772.method_1727("100 %") + 8;
        // 200 pixels runs past the track's end, so scale clamps to its largest value, 2.5.
        TestGame.drag(sx, scale.y() + 2, sx + 200, scale.y() + 2);
        assertEquals(2.5f, clock.scale, "dragged past the end: the largest scale");

        class_332.Drawn color = TestGame.find("Color del texto");
        // 21 right of and 23 below the label's corner is the second swatch, so the colour becomes
        // PALETTE[1].
        TestGame.click(color.x() + 16 + 5, color.y() + 23, 0);
        ColorSetting text = setting(clock, "text");
        assertEquals(ColorSetting.PALETTE[1], text.get());
        TestGame.clickText("Arcoíris", 0);
        assertTrue(text.chroma());

        // Restablecer puts every setting of the module back to its default, chroma and scale
        // included, and the scale row's text follows at once.
        TestGame.clickText("Restablecer", 0);
        assertEquals(false, setting(clock, "seconds").get());
        assertEquals("24 h", setting(clock, "format").get());
        assertEquals(45.0, setting(clock, "opacity").get());
        assertFalse(text.chroma());
        assertEquals(1f, clock.scale);
        assertTrue(TestGame.drawn("100 %"), "the scale row reads 100 % again");

        class_332.Drawn title = TestGame.find("Reloj");
        // The back button sits 26 left of and 5 above the title; adding 9 to both clicks its
        // centre.
        TestGame.click(title.x() - 26 + 9, title.y() - 5 + 9, 0);
        assertTrue(TestGame.drawn("Módulos"), "back returns to the grid");
    }

    @Test
    void clientSettingsTabAppliesProfilesAndItsButtonsReset() {
        openMenu();
        TestGame.clickText("Ajustes", 0);
        TestGame.frames(200);
        // The clock on and the first HUD module placed give the profile state to overwrite.
        Modules.byId("clock").setEnabled(true);
        Modules.HUD.getFirst().setScreenPos(100, 100, C.scaledWidth(), C.scaledHeight());

        // Mínimo must leave exactly fps, armor and potions enabled and every HUD module unplaced.
        TestGame.clickText("Mínimo", 0);
        for (HudModule m : Modules.HUD) {
            assertEquals(Set.of("fps", "armor", "potions").contains(m.id), m.isEnabled(), m.id);
            assertFalse(m.placed, m.id);
        }
        assertTrue(Files.exists(CONFIG), "the profile is saved at once");
        TestGame.frames(300);
        assertTrue(TestGame.drawn("Perfil Mínimo"), "its toast shows");

        // 7 left of "Perfil del HUD", at the height of the "Editar HUD" row, is the gap before the
        // buttons and must open nothing.
        TestGame.click(TestGame.find("Perfil del HUD").x() - 7, TestGame.find("Editar HUD").y() + 3, 0);
        assertInstanceOf(MenuScreen.class, C.field_1755, "the strip left of the buttons opens nothing");
        TestGame.clickText("Editar HUD", 0);
        assertInstanceOf(HudEditorScreen.class, C.field_1755);
        // Reopens the menu straight on its settings tab, since the editor replaced it.
        C.method_1507(new MenuScreen(null).settingsTab());
        TestGame.frames(500);

        Modules.HUD.getFirst().setScreenPos(100, 100, C.scaledWidth(), C.scaledHeight());
        TestGame.clickText("Restablecer posiciones", 0);
        assertFalse(Modules.HUD.getFirst().placed);

        ClientSettings.GRID.set(true);
        Modules.byId("clock").setEnabled(true);
        TestGame.clickText("Restablecer todo", 0);
        assertFalse(ClientSettings.GRID.get());
        assertFalse(Modules.byId("clock").isEnabled());
        assertTrue(Modules.byId("keystrokes").isEnabled());
    }
}
