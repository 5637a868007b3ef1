/*
 * Starts one client for the whole test run and gives the tests ways to drive it as the game loop
 * and a player would. boot runs in the static initializer, so the first class to touch CLIENT
 * empties the game directory and opens the client at 854 by 480; every later use shares that
 * instance and its state. Input helpers scale GUI coordinates to window pixels and send press and
 * release pairs, while find and drawn render a fresh frame before reading the strings it drew.
 * newWorld and freshWorld bring the client back to a known world and defaults between tests.
 */
package gg.calvevo.hud;

import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.Setting;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** The stand-in game, started once for every test as Main starts it: a fresh game dir, the mod loaded, the title screen open. */
final class TestGame {
    static final class_310 CLIENT = boot();

    private TestGame() {}

    private static class_310 boot() {
        Path dir = FabricLoader.getInstance().getGameDir();
        if (Files.exists(dir)) {
            try (Stream<Path> all = Files.walk(dir)) {
                // Reverse order visits children before their directories, so each directory is
                // already empty when its turn comes.
                all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        class_310 client = new class_310(dir.toFile(), 854, 480);
        // Opening null with no world gives the title screen, as at a normal start.
        client.method_1507(null);
        return client;
    }

    /** Ticks as the game's loop runs them, with the tasks handed to the game thread first. */
    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            // Queued tasks run before each tick so the tick sees what earlier input handed to the
            // game thread.
            CLIENT.runTasks();
            CLIENT.tick();
        }
    }

    /** A left click with no screen open, where the pointer is: an attack on the next tick. */
    static void attack() {
        CLIENT.mouse.onMouseButton(0L, 0, 1, 0);
        CLIENT.mouse.onMouseButton(0L, 0, 0, 0);
        ticks(1);
    }

    /** Frames for {@code ms} milliseconds of real time, so the screens' animations settle. */
    static void frames(long ms) {
        // The do-while draws at least one frame even for 0 ms; with 15 ms sleeps, 600 ms gives
        // about 40 frames.
        long end = System.currentTimeMillis() + ms;
        do {
            CLIENT.render(0f);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Where a new frame drew the first string that starts with {@code text}. */
    static class_332.Drawn find(String text) {
        // Rendering first makes the strings reflect the current state; with a prefix match, the
        // first drawn wins.
        CLIENT.render(0f);
        return CLIENT.frameStrings().stream().filter(d -> d.text().startsWith(text)).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + text + " in " + CLIENT.frameStrings()));
    }

    static boolean drawn(String text) {
        CLIENT.render(0f);
        return CLIENT.frameStrings().stream().anyMatch(d -> d.text().startsWith(text));
    }

    /** A click on a string the screen draws. */
    static void clickText(String text, int button) {
        class_332.Drawn d = find(text);
        // Offsetting by 2 and 3 lands just inside the text rather than on its corner.
        click(d.x() + 2, d.y() + 3, button);
    }

    /** A press at one point, a drag to another and a release there, in GUI coordinates. */
    static void drag(double x0, double y0, double x1, double y1) {
        // Cursor positions are window pixels, so GUI coordinates are multiplied by the GUI scale:
        // at scale 2 the point (10, 5) becomes (20, 10).
        int s = CLIENT.guiScale();
        CLIENT.mouse.onCursorPos(0L, x0 * s, y0 * s);
        CLIENT.mouse.onMouseButton(0L, 0, 1, 0);
        CLIENT.mouse.onCursorPos(0L, x1 * s, y1 * s);
        CLIENT.mouse.onMouseButton(0L, 0, 0, 0);
    }

    /** A click at GUI coordinates. */
    static void click(double x, double y, int button) {
        int s = CLIENT.guiScale();
        CLIENT.mouse.onCursorPos(0L, x * s, y * s);
        CLIENT.mouse.onMouseButton(0L, button, 1, 0);
        CLIENT.mouse.onMouseButton(0L, button, 0, 0);
    }

    /**
     * Action 1 then 0 is a press followed by a release.
     */
    static void key(int key) {
        CLIENT.keyboard.onKey(0L, key, 0, 1, 0);
        CLIENT.keyboard.onKey(0L, key, 0, 0, 0);
    }

    static void type(String text) {
        // Characters go through onChar as typed text; keys such as Backspace need key instead.
        text.chars().forEach(c -> CLIENT.keyboard.onChar(0L, c, 0));
    }

    /** A fresh single-player world with no screen open, through a tick on the title screen as in the game. */
    static void newWorld() {
        // Leaves any world and ticks once with none before joining, as the game does between
        // worlds.
        if (CLIENT.field_1687 != null) CLIENT.leaveWorld();
        ticks(1);
        CLIENT.joinWorld(null);
    }

    /** A fresh world with every module and client setting at its defaults and no saved config. */
    static void freshWorld() {
        newWorld();
        Modules.ALL.forEach(Module::resetAll);
        ClientSettings.ALL.forEach(Setting::reset);
        try {
            // Deleting the config keeps settings saved by an earlier test from loading into the
            // next one.
            Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("sweat-hud.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
