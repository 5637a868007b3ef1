/*
 * Drives the client through its own mouse, keyboard, chat and tick calls to check five features:
 * clicks per second, zoom on C, clear weather, chat timestamps and the mod's title screen. Every
 * test starts from TestGame.freshWorld and ends in restore, because C is one static client shared
 * by every test and class, so a screen, a held key, a setting or a saved config would otherwise
 * carry into the next test. The helpers read results either from game state or from the strings
 * the latest frame drew.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.Setting;
import gg.calvevo.hud.ui.screen.HudEditorScreen;
import gg.calvevo.hud.ui.screen.MenuScreen;
import gg.calvevo.hud.ui.screen.TitleScreen;

import java.nio.file.Files;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4749;
import net.minecraft.class_500;
import net.minecraft.class_526;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The features the five new mixins join to the game: CPS, zoom, clear weather, chat time and the title screen. */
class JoinedFeaturesTest {
    private static final class_310 C = TestGame.CLIENT;

    @BeforeEach
    void freshWorld() {
        TestGame.freshWorld();
    }

    @AfterEach
    void restore() throws Exception {
        // Closes any screen a failed test may have left open before the resets run.
        if (C.field_1755 != null) C.method_1507(null);
        // Releases C in case a test stopped while it was held, so zoom does not stay active in the
        // next test.
        C.keyboard.onKey(0L, GLFW.GLFW_KEY_C, 0, 0, 0);
        Modules.ALL.forEach(Module::resetAll);
        ClientSettings.ALL.forEach(Setting::reset);
        // Twenty ticks let values that follow settings over several ticks, such as the field of
        // view, settle back before the next test.
        TestGame.ticks(20);
        // Removes the config the resets or a closed screen may have written, so the next test
        // starts with none.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("sweat-hud.json"));
    }

    private static float fovAfterTicks() {
        // The expected values assume the zoomed field of view has settled after fifteen ticks; the
        // asserts allow 0.01 of error.
        TestGame.ticks(15);
        return C.gameRenderer.getFov(1f);
    }

    /** The stamp a line arriving now gets, read before and after it arrives to allow a boundary. */
    private static void assertStamped(String line, String pattern, LocalTime before, String text) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern);
        // The stamp is built for both the time read before the line arrived and the time now, so a
        // minute or second turning over between the two still matches.
        List<String> allowed = Stream.of(before, LocalTime.now()).map(t -> "[" + t.format(f) + "] " + text).toList();
        assertTrue(allowed.contains(line), line + " not in " + allowed);
    }

    private static String lastLine() {
        return C.chat().lines().getLast();
    }

    @Test
    void mousePressesAreCountedPerButtonForOneSecond() throws InterruptedException {
        // Waiting past one second first lets presses from earlier tests leave the counting window,
        // so the count starts from zero.
        Thread.sleep(1050);
        for (int i = 0; i < 3; i++) {
            C.mouse.onMouseButton(0L, 0, 1, 0);
            C.mouse.onMouseButton(0L, 0, 0, 0);
        }
        C.mouse.onMouseButton(0L, 1, 1, 0);
        C.mouse.onMouseButton(0L, 1, 0, 0);
        // Three presses of button 0 and one of button 1 read "3 | 1 CPS", button 0's count first.
        TestGame.find("3 | 1 CPS");
        Thread.sleep(1050);
        TestGame.find("0 | 0 CPS");
    }

    @Test
    void holdingCNarrowsTheFovAndTheWheelZoomsInsteadOfMovingTheHotbar() {
        var inv = C.field_1724.method_31548();
        int slot = inv.selectedSlot;
        // Action 1 presses C and action 0 releases it. Zoomed, the FOV is 70 / 4 = 17.5; one wheel
        // notch up makes it 70 / 4.8 ≈ 14.58.
        C.keyboard.onKey(0L, GLFW.GLFW_KEY_C, 0, 1, 0);
        assertEquals(70f / 4f, fovAfterTicks(), 0.01f);
        C.mouse.onMouseScroll(0L, 0, 1);
        assertEquals(70f / 4.8f, fovAfterTicks(), 0.01f);
        assertEquals(slot, inv.selectedSlot, "the wheel zooms, the hotbar stays");

        C.keyboard.onKey(0L, GLFW.GLFW_KEY_C, 0, 0, 0);
        assertEquals(70f, fovAfterTicks(), 0.01f);
        C.mouse.onMouseScroll(0L, 0, 1);
        // Without zoom one notch up moves the selected slot back by one and wraps: slot 0 becomes
        // floorMod(-1, 9) = 8.
        assertEquals(Math.floorMod(slot - 1, 9), inv.selectedSlot, "without zoom the wheel moves the hotbar");
    }

    @Test
    void turningZoomOffWhileHeldGivesTheCinematicCameraBack() {
        ((BoolSetting) Modules.ZOOM.settings.stream().filter(x -> x.key.equals("cinematic")).findFirst().orElseThrow()).toggle();
        C.keyboard.onKey(0L, GLFW.GLFW_KEY_C, 0, 1, 0);
        TestGame.ticks(1);
        assertTrue(C.field_1690.field_1914);
        Modules.ZOOM.setEnabled(false);
        assertFalse(C.field_1690.field_1914);
    }

    @Test
    void clearWeatherStopsTheRainOnThisClientOnly() {
        // The test relies on time of day 4800 and forty ticks giving the client world a rain
        // gradient above 0.2.
        C.field_1687.setTimeOfDay(4800);
        TestGame.ticks(40);
        assertTrue(C.field_1687.getRainGradient(1f) > 0.2f, "raining");
        Modules.CLEAR_WEATHER.setEnabled(true);
        assertEquals(0f, C.field_1687.getRainGradient(1f));
        // A world built with false and its rain and lastRain forced to 1 must keep a gradient of
        // 1: clear weather changes only the client's world.
        class_1937 server = new class_1937(false) {
            {
                rain = lastRain = 1f;
            }
        };
        assertEquals(1f, server.getRainGradient(1f), "a server world keeps its rain");
        Modules.CLEAR_WEATHER.setEnabled(false);
        assertTrue(C.field_1687.getRainGradient(1f) > 0.2f);
    }

    @Test
    void chatLinesAreStampedWithTheirArrivalTimeWhileChatTimeIsOn() {
        // With chat time off a line is added unchanged.
        C.chat().addMessage(class_2561.method_43470("sin hora"));
        assertEquals("sin hora", lastLine());

        Modules.CHAT_TIME.setEnabled(true);
        LocalTime before = LocalTime.now();
        C.chat().addMessage(class_2561.method_43470("hola"));
        assertStamped(lastLine(), "HH:mm", before, "hola");

        // Twelve-hour format with seconds changes the expected stamp pattern from HH:mm to h:mm:ss
        // a.
        Modules.CHAT_TIME.format.set("12 h");
        Modules.CHAT_TIME.seconds.set(true);
        // The test expects time of day 99 and one tick to bring "<Zombi> ¡Te he dado!" into chat,
        // stamped with its arrival time.
        C.field_1687.setTimeOfDay(99);
        before = LocalTime.now();
        TestGame.ticks(1);
        assertStamped(lastLine(), "h:mm:ss a", before, "<Zombi> ¡Te he dado!");
    }

    @Test
    void theModsTitleScreenReplacesTheGamesAndItsButtonsLeadWhereTheySay() {
        // With no world the mod's TitleScreen is expected, and even an explicit class_442 is
        // swapped for it.
        C.leaveWorld();
        assertInstanceOf(TitleScreen.class, C.field_1755, "after leaving a world");
        C.method_1507(new class_442());
        assertInstanceOf(TitleScreen.class, C.field_1755, "instead of the game's own");
        // 600 ms of frames let the screen's animations settle before its strings are read.
        TestGame.frames(600);
        String name = C.method_1548().method_1676();
        TestGame.find("Jugando como");
        TestGame.find(name);
        // The hours are read before and after the render, so an hour turning over in between still
        // passes.
        DateTimeFormatter hours = DateTimeFormatter.ofPattern("HH");
        String hh = LocalTime.now().format(hours);
        C.render(0f);
        String after = LocalTime.now().format(hours);
        assertTrue(C.frameStrings().stream().anyMatch(d -> d.text().equals(hh) || d.text().equals(after)),
                "the clock's hours in " + C.frameStrings());

        assertLeadsTo("Un jugador", class_526.class);
        // The multiplayer button's target depends on field_1690.field_21840, so the expected
        // screen follows it.
        assertLeadsTo("Multijugador", C.field_1690.field_21840 ? class_500.class : class_4749.class);
        assertLeadsTo("Opciones", class_429.class);
        assertLeadsTo("Módulos", MenuScreen.class);
        assertLeadsTo("HUD", HudEditorScreen.class);

        // With CUSTOM_TITLE off the swap stops; back in a world, opening null must leave no screen
        // at all.
        ClientSettings.CUSTOM_TITLE.set(false);
        C.method_1507(null);
        assertInstanceOf(class_442.class, C.field_1755, "off, the game's own title stays");
        ClientSettings.CUSTOM_TITLE.set(true);
        TestGame.newWorld();
        C.method_1507(null);
        assertNull(C.field_1755, "in a world no screen is no screen");
    }

    private static void assertLeadsTo(String label, Class<? extends class_437> screen) {
        // Opening null with no world brings back a fresh title screen, so each button is tried
        // from the same start.
        C.method_1507(null);
        assertInstanceOf(TitleScreen.class, C.field_1755);
        TestGame.frames(600);
        TestGame.clickText(label, 0);
        TestGame.frames(400);
        assertInstanceOf(screen, C.field_1755, label);
    }
}
