/*
 * Walks the client through a fixed sequence of screens and an in-game session, saving a
 * sweat-<name>.png for each stage. The step counter picks the action and the wait counter holds
 * off the next action for a number of ticks, so each step ends by calling next with the delay the
 * following screen needs to settle. Steps that poll for a condition return without calling next
 * and are retried on each tick.
 */
package gg.calvevo.hud;

import gg.calvevo.hud.ui.screen.HudEditorScreen;
import gg.calvevo.hud.ui.screen.MenuScreen;
import gg.calvevo.hud.ui.screen.TitleScreen;

import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3222;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_525;

/**
 * Screenshot/QA harness, inert unless the {@code sweat.devshots} JVM flag is
 * set.
 *
 * It is a state machine driven once per tick: it opens the screens, saves
 * screenshots and prints the measured fps next to them. The run ends with a
 * client shutdown.
 */
final class DevShots {

    /**
     * Read once at class load from a system property, so the flag must be given on the JVM command
     * line; when it is false, tick returns at once and no step runs.
     */
    private static final boolean ON = Boolean.getBoolean("sweat.devshots");
    private static int step;
    private static int wait;

    private DevShots() {}

    private static void shot(class_310 client, String name) {
        class_318.method_22690(client.field_1697, "sweat-" + name + ".png",
                client.method_1522(), 1, msg -> {});
        System.out.println("[SWEAT devshots] " + name + " @ " + client.method_47599() + " fps"
                + (client.method_1569() ? "" : " (window unfocused)")
                + (FabricLoader.getInstance().isModLoaded("dynamic_fps") ? " [dynamic_fps]" : ""));
    }

    /**
     * After next(3) the following three tick calls are skipped and the step runs on the fourth:
     * wait passes the guard as 3, 2 and 1, then 0 fails it. next(0) runs the next step on the very
     * next tick.
     */
    private static void next(int ticks) { wait = ticks; step++; }

    static void tick(class_310 client) {
        // The post-decrement happens on every call, so while a polling step keeps returning, wait
        // keeps falling below zero; next overwrites it, so later delays are unaffected.
        if (!ON || wait-- > 0) return;
        switch (step) {
            // Polls until the current screen is the mod's title screen, then lets it sit 80 ticks
            // before the first shot.
            case 0 -> { if (client.field_1755 instanceof TitleScreen) next(80); }
            case 1 -> { shot(client, "01-title"); next(3); }
            case 2 -> { client.method_1507(new MenuScreen(client.field_1755)); next(25); }
            case 3 -> { shot(client, "02-menu"); next(3); }
            // A module's settings view.
            case 4 -> { client.method_1507(new MenuScreen(null, Modules.byId("keystrokes"))); next(25); }
            case 5 -> { shot(client, "03-module-settings"); next(3); }
            // The client-wide settings tab.
            case 6 -> { client.method_1507(new MenuScreen(null).settingsTab()); next(25); }
            case 7 -> { shot(client, "04-client-settings"); next(3); }
            case 8 -> { client.method_1507(null); class_525.method_31130(client, null); next(40); }
            // If that screen is not up yet or no button carries that translation key, the case
            // ends without next and is tried again on the next tick.
            case 9 -> {
                // Wait for the create screen to exist, then press its create button.
                if (client.field_1755 instanceof class_525 s) {
                    for (class_364 child : s.method_25396()) {
                        if (child instanceof class_4185 b
                                && b.method_25369().method_10851() instanceof class_2588 t
                                && t.method_11022().equals("selectWorld.create")) {
                            b.method_25306();
                            next(0);
                            return;
                        }
                    }
                }
            }
            case 10 -> {
                // Keeps polling until both client fields are set and no screen is open, so the
                // world is ready before the HUD is set up.
                if (client.field_1724 == null || client.field_1687 == null || client.field_1755 != null) return;
                client.field_1690.method_42474().method_41748(2);
                client.method_15993();
                client.method_1566().method_2000();
                Modules.CROSSHAIR.setEnabled(true);
                class_1132 server = client.method_1576();
                // The UUID is taken on the client thread and the player is looked up again inside
                // the server task; a missing server or player simply skips the gear.
                UUID self = client.field_1724.method_5667();
                // Server work belongs on the server's thread: give the player
                // gear and effects for the HUD widgets to show.
                if (server != null) server.execute(() -> {
                    class_3222 p = server.method_3760().method_14602(self);
                    if (p == null) return;
                    p.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
                    p.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
                    p.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
                    p.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8285));
                    p.method_31548().method_7394(new class_1799(class_1802.field_8802));
                    p.method_31548().method_7394(new class_1799(class_1802.field_8634, 16));
                    p.method_31548().method_7394(new class_1799(class_1802.field_8463, 8));
                    p.method_31548().method_7394(new class_1799(class_1802.field_8107, 64));
                    p.method_6092(new class_1293(class_1294.field_5910, 1900, 1));
                    p.method_6092(new class_1293(class_1294.field_5904, 800, 0));
                });
                next(60);
            }
            case 11 -> {
                client.method_1566().method_2000();
                // The 14-tick wait gives the profile's notification time to show in the next shot.
                Modules.applyProfile("Completo");
                next(14);
            }
            case 12 -> { shot(client, "05-ingame-profile-toast"); next(80); }
            case 13 -> { shot(client, "06-ingame-hud"); next(3); }
            case 14 -> { client.method_1507(new HudEditorScreen(null)); next(25); }
            case 15 -> { shot(client, "07-ingame-editor"); next(3); }
            case 16 -> { client.method_1507(new MenuScreen(null)); next(25); }
            case 17 -> { shot(client, "08-ingame-menu"); next(10); }
            // This step increments step itself, so later ticks land in default and do nothing
            // while the client shuts down.
            case 18 -> {
                System.out.println("[SWEAT devshots] done");
                client.method_1592();
                step++;
            }
            default -> {}
        }
    }
}
