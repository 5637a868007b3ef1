// Stand-in for Fabric API: the ordered list of HUD layers, vanilla ones first; the in-game HUD draws it each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_329;

public final class HudElementRegistry {
    /**
     * Only four vanilla layers exist in this stub; Fabric API's list holds many more, such as the
     * health and food bars, so replaceElement on any other vanilla id throws here.
     */
    private static final List<Map.Entry<class_2960, HudElement>> LAYERS = new ArrayList<>(List.of(
            Map.entry(VanillaHudElements.CROSSHAIR, class_329::renderCrosshair),
            Map.entry(VanillaHudElements.HOTBAR, class_329::renderHotbar),
            Map.entry(VanillaHudElements.STATUS_EFFECTS, class_329::renderStatusEffects),
            Map.entry(VanillaHudElements.CHAT, class_329::renderChat)));

    private HudElementRegistry() {}

    public static void addLast(class_2960 id, HudElement element) {
        LAYERS.add(Map.entry(id, element));
    }

    /** Puts {@code replacer(old)} in the place of the layer {@code id}. */
    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        for (int i = 0; i < LAYERS.size(); i++) {
            if (LAYERS.get(i).getKey().equals(id)) {
                LAYERS.set(i, Map.entry(id, replacer.apply(LAYERS.get(i).getValue())));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD layer " + id);
    }

    public static List<HudElement> layers() {
        return LAYERS.stream().map(Map.Entry::getValue).toList();
    }
}
