/*
 * Runs the client end to end: the menus from the title screen to a new world and to a server, the
 * text widgets' live values, pixel checks of drawn widgets, the crosshair, and modules that change
 * game options. Each test starts in a fresh world after C.method_1566().method_2000() and one
 * tick. restore() puts back the keys, options, modules and client settings that tests change, so
 * the order of the tests does not matter. Text checks read the strings drawn in one rendered
 * frame, and pixel checks read the framebuffer image.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.Setting;
import gg.calvevo.hud.ui.screen.HudEditorScreen;
import gg.calvevo.hud.ui.screen.TitleScreen;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1132;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_433;
import net.minecraft.class_4749;
import net.minecraft.class_500;
import net.minecraft.class_525;
import net.minecraft.class_526;
import net.minecraft.class_5498;
import net.minecraft.class_7172;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Joining worlds, the HUD widgets in play and the in-game features, through the stand-in's input. */
class InGameTest {
    private static final class_310 C = TestGame.CLIENT;
    /**
     * Matches a whole drawn string such as "60 FPS"; matches() needs the full string, so "FPS: 60"
     * would not count.
     */
    private static final String FPS = "\\d+ FPS";

    @BeforeEach
    void freshWorld() {
        TestGame.freshWorld();
        C.method_1566().method_2000();
        TestGame.ticks(1);
    }

    @AfterEach
    void restore() {
        // Releases keys that a failed test may have left down, such as V or W held through hold().
        class_304.unpressAll();
        class_315 o = C.field_1690;
        // Puts back the value that the F5 and snaplook tests change.
        o.method_31043(class_5498.field_26664);
        o.field_1842 = false;
        // The multiplayer test sets this true to skip its warning screen.
        o.field_21840 = false;
        if (C.method_53526().method_53536()) C.method_53526().toggle();
        Modules.ALL.forEach(Module::resetAll);
        ClientSettings.ALL.forEach(Setting::reset);
        // The three options that performance mode changes, set back to known values.
        o.method_42528().method_41748(class_4063.field_18164);
        o.method_42475().method_41748(class_4066.field_18197);
        o.method_42435().method_41748(true);
    }

    private static List<String> strings() {
        // render(0f) draws a fresh frame, so the list reflects the state after the latest input or
        // tick.
        C.render(0f);
        return C.frameStrings().stream().map(d -> d.text()).toList();
    }

    private static boolean fpsDrawn() {
        return strings().stream().anyMatch(s -> s.matches(FPS));
    }

    private static int pixel(int x, int y) {
        int s = C.guiScale();
        // Reads the window pixel at the scaled point's top left; the mask drops alpha so expected
        // colours are plain RGB.
        return C.method_1522().image().getRGB(x * s, y * s) & 0xFFFFFF;
    }

    private static void titleButton(String label) {
        TestGame.frames(600);
        TestGame.clickText(label, 0);
        TestGame.frames(400);
    }

    private static void hold(int key, boolean down) {
        C.keyboard.onKey(0L, key, 0, down ? 1 : 0, 0);
    }

    private static List<Object> values(class_7172<?>... options) {
        // Boxing each value to Object lets options of different types share one list and one
        // assertEquals.
        return Arrays.stream(options).map(o -> (Object) o.method_41753()).toList();
    }

    @SuppressWarnings("unchecked")
    private static <T> Setting<T> setting(String module, String key) {
        // The cast is unchecked, so the caller's T must match the setting's real type or the first
        // use fails.
        return (Setting<T>) Modules.byId(module).settings.stream().filter(s -> s.key.equals(key)).findFirst().orElseThrow();
    }

    @Test
    void theTitleScreenCreatesAWorldAndTheGameMenuReturnsOrLeaves() {
        // TestGame's leaveWorld ends with TitleScreen, the screen that MinecraftClientMixin
        // substitutes.
        C.leaveWorld();
        assertInstanceOf(TitleScreen.class, C.field_1755);
        titleButton("Un jugador");
        assertInstanceOf(class_526.class, C.field_1755);
        TestGame.clickText("Crear nuevo mundo", 0);
        assertInstanceOf(class_525.class, C.field_1755);
        // The same label appears on both screens: the first click opens class_525 and the second
        // creates the world.
        TestGame.clickText("Crear nuevo mundo", 0);
        // Here method_1542 must be true, while after joining the server below it must be false.
        assertTrue(C.field_1687 != null && C.method_1542());
        assertNull(C.field_1755);

        TestGame.key(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(class_433.class, C.field_1755);
        TestGame.clickText("Volver al juego", 0);
        assertNull(C.field_1755);
        TestGame.key(GLFW.GLFW_KEY_ESCAPE);
        TestGame.clickText("Guardar y salir", 0);
        // After saving and leaving, field_1687 is null and TitleScreen is shown again.
        assertNull(C.field_1687);
        assertInstanceOf(TitleScreen.class, C.field_1755);
    }

    @Test
    void multiplayerJoinsTheServerEntryAndPingAndServerShowIt() throws InterruptedException {
        C.leaveWorld();
        titleButton("Multijugador");
        assertInstanceOf(class_4749.class, C.field_1755);
        TestGame.clickText("Continuar", 0);
        assertInstanceOf(class_500.class, C.field_1755);
        TestGame.clickText("Entrar al servidor", 0);
        assertTrue(C.field_1687 != null && !C.method_1542());
        assertEquals("localhost", C.method_1558().field_3761);

        Modules.byId("server").setEnabled(true);
        TestGame.ticks(20);
        // A real 30 ms pause between ticks, after which at least 25 ms must be measured.
        Thread.sleep(30);
        TestGame.ticks(1);
        int latency = C.method_1562().method_2871(C.field_1724.method_5667()).method_2959();
        assertTrue(latency >= 25, "measured: " + latency);
        // Ping must draw the same number as the class_1293-free entry read above with " ms", and
        // Server must draw the address.
        assertTrue(strings().containsAll(List.of(latency + " ms", "localhost")), C.frameStrings().toString());

        C.leaveWorld();
        // With field_21840 true, the next Multiplayer click goes straight to class_500 without the
        // class_4749 step.
        C.field_1690.field_21840 = true;
        titleButton("Multijugador");
        assertInstanceOf(class_500.class, C.field_1755, "the warning is skipped");
    }

    @Test
    void textWidgetsDrawTheirLiveValuesAndTheCooldownBarShowsAfterAnAttack() {
        Modules.HUD.forEach(m -> m.setEnabled(true));
        ((HudModule) Modules.byId("cooldown")).setScreenPos(150, 60, C.scaledWidth(), C.scaledHeight());
        // These values feed the expected strings: 100.5, 70 and -20.5 given to method_5814 are
        // drawn floored as 100, 70 and -21, method_36456(90) gives "270" and "O", and time 54000
        // gives "Día 2".
        C.field_1724.method_5814(100.5, 70, -20.5);
        C.field_1724.method_36456(90);
        C.field_1687.setTimeOfDay(54_000);
        TestGame.frames(1100);
        // Three attacks with 10 ticks after each give three left clicks, a combo of 3 and a best
        // of 3.
        for (int i = 0; i < 3; i++) {
            TestGame.attack();
            TestGame.ticks(10);
        }
        int fps = C.method_47599();
        // Cps counts real milliseconds, so this frame must be drawn within a second of the attacks
        // for "3 | 0 CPS" to hold.
        List<String> drawn = strings();
        String all = fps + " " + drawn;
        assertTrue(fps > 0 && drawn.contains(fps + " FPS"), all);
        assertTrue(drawn.containsAll(List.of("3 | 0 CPS", "3", "combo", "máx 3", "270", "100", "70", "-21", "O",
                "Bosque", "Día 2")), all);
        assertTrue(drawn.stream().anyMatch(s -> s.matches("0:0\\d · 3 golpes · máx 3")), all);
        assertTrue(drawn.stream().anyMatch(s -> s.matches("\\d\\d:\\d\\d")), all);
        assertTrue(drawn.stream().anyMatch(s -> s.startsWith("RAM ") && s.endsWith(" MB")), all);

        // pixel(158, 63) lies 8 px right of and 3 px below the corner of the cooldown widget
        // placed at 150, 60.
        assertNotEquals(0xCDEB5C, pixel(158, 63));
        TestGame.attack();
        TestGame.frames(500);
        // After an attack and 500 frames the pixel has the bar colour, and it loses that colour
        // once 10 more ticks have recharged the attack.
        assertEquals(0xCDEB5C, pixel(158, 63), "the cooldown bar fills");
        TestGame.ticks(10);
        TestGame.frames(100);
        assertNotEquals(0xCDEB5C, pixel(158, 63), "hidden once recharged");
    }

    @Test
    void heldKeysLightTheKeystrokesAndDriveSpeedAndStatus() {
        Modules.byId("speed").setEnabled(true);
        HudModule keys = (HudModule) Modules.byId("keystrokes");
        C.field_1687.setTimeOfDay(6000);
        TestGame.frames(300);
        // A point 29 px right and 5 px down inside the keystrokes widget, read while idle so that
        // later reads can be compared with it.
        int x = keys.screenX(C.scaledWidth()) + 29, y = keys.screenY(C.scaledHeight()) + 5;
        int idle = pixel(x, y);

        hold(GLFW.GLFW_KEY_W, true);
        TestGame.ticks(20);
        TestGame.frames(300);
        assertNotEquals(idle, pixel(x, y), "W lights while held");
        // The expected speed is 0.2158 * 20 formatted to two decimals, "4.32 m/s", after 20 ticks
        // of holding W.
        assertTrue(strings().contains(String.format("%.2f m/s", 0.2158 * 20)), C.frameStrings().toString());
        // One press of left control turns on sprint toggling, drawn as "Sprint (toggle)".
        TestGame.key(GLFW.GLFW_KEY_LEFT_CONTROL);
        TestGame.ticks(1);
        assertTrue(strings().contains("Sprint (toggle)"));

        hold(GLFW.GLFW_KEY_W, false);
        hold(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        TestGame.ticks(1);
        assertTrue(strings().contains("Agachado"));
        hold(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        TestGame.ticks(1);
        // 700 frames are rendered before W is compared with its idle colour again.
        TestGame.frames(700);
        assertEquals(idle, pixel(x, y), "W dark again");
        // With W and shift both released, neither status line is left.
        assertFalse(strings().stream().anyMatch(s -> s.startsWith("Sprint") || s.startsWith("Agachado")));
    }

    @Test
    void armorEffectsAndItemCountsFollowThePlayer() {
        Modules.byId("items").setEnabled(true);
        Setting<String> durability = setting("armor", "durability");
        class_1799 chest = new class_1799(class_1802.field_8058);
        chest.method_7974(100);
        class_1132 server = C.method_1576();
        // Runs through server.execute, so the stack is set on the server's own thread on the
        // player found by the client player's method_5667.
        server.execute(() -> server.method_3760().method_14602(C.field_1724.method_5667())
                .method_5673(class_1304.field_6174, chest));
        class_1661 inv = C.field_1724.method_31548();
        // Slots 20 to 22 get three stacks, and the counts "5" and "15" asserted below come from
        // them.
        inv.method_5447(20, new class_1799(class_1802.field_8634, 5));
        inv.method_5447(21, new class_1799(class_1802.field_8107, 12));
        inv.method_5447(22, new class_1799(class_1802.field_8236, 3));
        TestGame.ticks(1);
        // class_1293 with 1900 and 1 is drawn as "Fuerza II" and "1:35", and 20 ticks later as
        // "1:34", one second per 20 ticks.
        C.field_1724.method_6092(new class_1293(class_1294.field_5910, 1900, 1));

        List<String> drawn = strings();
        assertTrue(drawn.containsAll(List.of("428", "Fuerza II", "1:35", "5", "15")), drawn.toString());
        TestGame.ticks(20);
        assertTrue(strings().contains("1:34"), "the effect counts down");
        // The durability mode: "Porcentaje" shows 81% instead of 428, and "Oculta" hides both.
        durability.set("Porcentaje");
        drawn = strings();
        assertTrue(drawn.contains("81%") && !drawn.contains("428"), drawn.toString());
        durability.set("Oculta");
        drawn = strings();
        assertFalse(drawn.contains("81%") || drawn.contains("428"), drawn.toString());
    }

    @Test
    void theHudIsPlacedApartAndHiddenByF1F3AndTheEditor() {
        Modules.HUD.forEach(m -> m.setEnabled(true));
        assertTrue(fpsDrawn());
        int sw = C.scaledWidth(), sh = C.scaledHeight();
        // Boxes are measured as in HudLayoutTest, and any overlapping pair fails.
        List<Rectangle> boxes = Modules.HUD.stream().map(m -> new Rectangle(m.screenX(sw), m.screenY(sh),
                Math.round(m.width(true) * m.scale), Math.round(m.height(true) * m.scale))).toList();
        for (int i = 0; i < boxes.size(); i++) {
            for (Rectangle other : boxes.subList(i + 1, boxes.size())) assertFalse(boxes.get(i).intersects(other));
        }

        TestGame.key(GLFW.GLFW_KEY_F1);
        assertFalse(fpsDrawn(), "F1 hides the HUD");
        TestGame.key(GLFW.GLFW_KEY_F1);
        // F3 hides the HUD while HIDE_IN_F3 is on; turning the setting off brings the HUD back
        // with F3 still open, and the second F3 closes it.
        TestGame.key(GLFW.GLFW_KEY_F3);
        assertFalse(fpsDrawn(), "hidden with F3");
        ClientSettings.HIDE_IN_F3.set(false);
        assertTrue(fpsDrawn(), "shown with F3 while hideF3 is off");
        TestGame.key(GLFW.GLFW_KEY_F3);

        TestGame.key(GLFW.GLFW_KEY_H);
        TestGame.ticks(1);
        assertInstanceOf(HudEditorScreen.class, C.field_1755);
        // Under the editor the HUD itself is not drawn, so the one FPS string is the editor's
        // copy.
        assertEquals(1, strings().stream().filter(s -> s.matches(FPS)).count(), "only the editor's own copy");
    }

    @Test
    void vanillaEffectIconsHideOnlyWhilePotionsHidesThem() {
        C.field_1724.method_6092(new class_1293(class_1294.field_5910, 1900, 1));
        int sw = C.scaledWidth();
        C.render(0f);
        // With Potions on and hideVanilla at its default, the corner lacks the icon frame colour;
        // turning Potions off, or hideVanilla off, brings the icon back.
        assertNotEquals(0x2A2A2A, pixel(sw - 2, 2), "Potions on, hideVanilla on: no icon frame");
        Modules.POTIONS.setEnabled(false);
        C.render(0f);
        assertEquals(0xFFC700, pixel(sw - 13, 13), "Potions off");
        Modules.POTIONS.setEnabled(true);
        setting("potions", "hideVanilla").set(false);
        // The widget was placed over the icons' corner while they were hidden; it is moved off them.
        Modules.POTIONS.setScreenPos(4, 100, sw, C.scaledHeight());
        C.render(0f);
        assertEquals(0xFFC700, pixel(sw - 13, 13), "Potions on, hideVanilla off");
    }

    @Test
    void theCustomCrosshairReplacesVanillaInFirstPersonWithItsCooldownBar() {
        int cx = C.scaledWidth() / 2, cy = C.scaledHeight() / 2;
        C.render(0f);
        // Before Crosshair is enabled, the centre pixel has vanilla's colour.
        assertEquals(0xE0E0E0, pixel(cx, cy), "vanilla plus");
        Modules.CROSSHAIR.setEnabled(true);
        C.render(0f);
        assertNotEquals(0xE0E0E0, pixel(cx, cy), "a gap at the centre");
        assertEquals(0xFFFFFF, pixel(cx, cy - 5), "the top arm");
        assertNotEquals(0xFFFFFF, pixel(cx - 8, cy + 12));
        TestGame.attack();
        C.render(0f);
        // The bar below and left of the centre appears only after an attack starts the cooldown.
        assertEquals(0xFFFFFF, pixel(cx - 8, cy + 12), "the cooldown bar");

        TestGame.key(GLFW.GLFW_KEY_F5);
        C.render(0f);
        assertNotEquals(0xFFFFFF, pixel(cx, cy - 5), "no custom crosshair in third person");
        assertNotEquals(0xE0E0E0, pixel(cx, cy), "nor vanilla's");
        // From the second view, two more F5 presses return to first person, so F5 cycles through
        // three views.
        TestGame.key(GLFW.GLFW_KEY_F5);
        TestGame.key(GLFW.GLFW_KEY_F5);
        C.render(0f);
        assertEquals(0xFFFFFF, pixel(cx, cy - 5), "back in first person");
    }

    @Test
    void toggleSprintSneakAndNoHurtCamSetTheirOptionsWhileOn() {
        class_315 o = C.field_1690;
        // method_42450 is forced false first, so a true read after one tick was set by the
        // modules; disabling all three puts false, false and 1.0 back.
        o.method_42450().method_41748(false);
        Modules.byId("togglesneak").setEnabled(true);
        Modules.byId("nohurtcam").setEnabled(true);
        TestGame.ticks(1);
        assertEquals(List.of(true, true, 0.0), values(o.method_42450(), o.method_42449(), o.method_48974()));
        List.of("togglesprint", "togglesneak", "nohurtcam").forEach(id -> Modules.byId(id).setEnabled(false));
        TestGame.ticks(1);
        assertEquals(List.of(false, false, 1.0), values(o.method_42450(), o.method_42449(), o.method_48974()));
    }

    @Test
    void snaplookShowsTheFrontViewWhileVIsHeldThenPutsTheOldViewBack() {
        class_315 o = C.field_1690;
        TestGame.key(GLFW.GLFW_KEY_F5);
        hold(GLFW.GLFW_KEY_V, true);
        TestGame.ticks(1);
        assertEquals(class_5498.field_26666, o.method_31044());
        hold(GLFW.GLFW_KEY_V, false);
        TestGame.ticks(1);
        // Releasing V brings back field_26665, the view F5 had set, rather than the default.
        assertEquals(class_5498.field_26665, o.method_31044());
        hold(GLFW.GLFW_KEY_V, true);
        TestGame.ticks(1);
        // Escape opens a screen while V is still held, and that alone must restore the view;
        // restore() releases V afterwards.
        TestGame.key(GLFW.GLFW_KEY_ESCAPE);
        TestGame.ticks(1);
        assertEquals(class_5498.field_26665, o.method_31044(), "a screen puts the old view back");
    }

    @Test
    void performanceModeLowersCloudsParticlesAndShadowsThenGivesThePlayersBack() {
        class_315 o = C.field_1690;
        // These values differ from both the performance ones and restore's, so the test shows that
        // they are saved and given back.
        o.method_42528().method_41748(class_4063.field_18163);
        o.method_42475().method_41748(class_4066.field_18198);
        Module perf = Modules.byId("performance");
        perf.setEnabled(true);
        TestGame.ticks(1);
        assertEquals(List.of(class_4063.field_18162, class_4066.field_18199, false),
                values(o.method_42528(), o.method_42475(), o.method_42435()));
        TestGame.frames(300);
        assertTrue(TestGame.drawn("Modo rendimiento"), "its toast");
        // Disabling restores the options at once, with no tick in between.
        perf.setEnabled(false);
        assertEquals(List.of(class_4063.field_18163, class_4066.field_18198, true),
                values(o.method_42528(), o.method_42475(), o.method_42435()));
    }
}
