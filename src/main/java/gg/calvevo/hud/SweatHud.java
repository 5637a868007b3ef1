/*
 * Client entry point that loads the saved config, starts Combat, and registers the menu, editor,
 * zoom and snaplook keys. A tick handler opens the menu or HUD editor on key presses, then
 * advances Combat, the modules and DevShots. A HUD element draws every enabled HUD module and then
 * the notifications. It also wraps the vanilla status-effect and crosshair elements so that the
 * Potions and Crosshair modules can take their place.
 */
package gg.calvevo.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.ui.screen.HudEditorScreen;
import gg.calvevo.hud.ui.screen.MenuScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class SweatHud implements ClientModInitializer {
    public static final String MOD_ID = "sweat-hud";

    /**
     * Set once in onInitializeClient and null until then; other classes read these statics to poll
     * the keys.
     */
    public static class_304 menuKey;
    public static class_304 editorKey;
    public static class_304 zoomKey;
    public static class_304 snaplookKey;

    @Override
    public void onInitializeClient() {
        // Config is loaded first, so module state is restored before any tick or render callback
        // can run.
        Config.load(Modules.ALL);
        Combat.init();
        menuKey = register("key.sweat-hud.menu", GLFW.GLFW_KEY_RIGHT_SHIFT);
        editorKey = register("key.sweat-hud.editor", GLFW.GLFW_KEY_H);
        zoomKey = register("key.sweat-hud.zoom", GLFW.GLFW_KEY_C);
        snaplookKey = register("key.sweat-hud.snaplook", GLFW.GLFW_KEY_V);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call consumes one queued press, so the loop drains every press made since the
            // last tick.
            while (menuKey.method_1436()) {
                // Solo desde el juego; nunca encima de otra pantalla (chat, etc).
                if (client.field_1755 == null) {
                    client.method_1507(new MenuScreen(null));
                }
            }
            // Same rule as the menu key: the editor opens only when no other screen is showing.
            while (editorKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new HudEditorScreen(null));
                }
            }
            // Combat ticks before the modules, then DevShots, once at the end of every client
            // tick.
            Combat.tick(client);
            Modules.tick();
            DevShots.tick(client);
        });

        HudElementRegistry.addLast(
                class_2960.method_60655(MOD_ID, "hud"),
                (context, tickCounter) -> {
                    class_310 client = class_310.method_1551();
                    // Draws nothing while the vanilla hide-HUD option is set.
                    if (client.field_1690.field_1842) return;
                    // Skipped while the HUD editor is open.
                    if (client.field_1755 instanceof HudEditorScreen) return;
                    // With the hide-in-F3 setting on, the HUD also hides while the debug overlay
                    // is shown.
                    if (ClientSettings.HIDE_IN_F3.get() && client.method_53526().method_53536()) return;
                    int sw = context.method_51421();
                    int sh = context.method_51443();
                    // Called with the current screen size before any module works out its screen
                    // position.
                    HudLayout.ensure(sw, sh);
                    for (HudModule m : Modules.HUD) {
                        // Passes editing as false, so renderAt draws only while a player exists.
                        if (m.isEnabled()) m.renderAt(context, sw, sh, false);
                    }
                    // Drawn after the modules, so toasts sit on top of them.
                    Notifications.render(context, sw);
                });

        HudElementRegistry.replaceElement(VanillaHudElements.STATUS_EFFECTS, vanilla ->
                (context, tickCounter) -> {
                    // Vanilla effects are suppressed only when Potions is enabled and set to hide
                    // them; otherwise vanilla draws as usual.
                    if (!(Modules.POTIONS.isEnabled() && Modules.POTIONS.hidesVanilla())) {
                        vanilla.render(context, tickCounter);
                    }
                });

        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, vanilla ->
                (context, tickCounter) -> {
                    // The module replaces the vanilla crosshair only when it is enabled and
                    // shouldDraw agrees; otherwise vanilla draws.
                    if (Modules.CROSSHAIR.isEnabled() && Modules.CROSSHAIR.shouldDraw()) {
                        Modules.CROSSHAIR.render(context);
                    } else {
                        vanilla.render(context, tickCounter);
                    }
                });
    }

    /**
     * Registers a keyboard binding in the mod's own category with the given default key.
     */
    private static class_304 register(String key, int code) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                key, class_3675.class_307.field_1668, code, "category.sweat-hud"));
    }
}
