/*
 * Builds label and value rows for X, Y, Z and the optional D and B, using sample values when there
 * is no player. width, height and render each rebuild the list, including the biome lookup, so all
 * three size and draw from the same rules.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_746;

/** Exact position, facing and the biome you stand in. */
public final class Coords extends HudModule {

    /**
     * Index 0 matches yaw 0, and each following entry is 45° further.
     */
    private static final String[] FACING = {"S", "SO", "O", "NO", "N", "NE", "E", "SE"};

    private final BoolSetting direction = bool("direction", "Dirección", true);
    private final BoolSetting biome = bool("biome", "Bioma", true);
    private final ColorSetting labels = color("labels", "Color de X/Y/Z", 0xFFCDEB5C);

    public Coords() {
        super("coords", "Coordenadas", "Tu posición, hacia dónde miras y el bioma.",
                "coords", false, Anchor.TOP_LEFT);
    }

    private List<String[]> lines() {
        class_746 p = mc().field_1724;
        List<String[]> out = new ArrayList<>();
        int x = p == null ? 128 : p.method_31477();
        int y = p == null ? 64 : p.method_31478();
        int z = p == null ? -256 : p.method_31479();
        out.add(new String[] {"X", String.valueOf(x)});
        out.add(new String[] {"Y", String.valueOf(y)});
        out.add(new String[] {"Z", String.valueOf(z)});
        if (direction.get()) {
            // Rounds yaw to the nearest 45° step. floorMod maps negatives into 0–7: yaw -100 gives
            // -2.22, which rounds to -2 and becomes 6, "E".
            int dir = p == null ? 4 : Math.floorMod(Math.round(p.method_36454() / 45f), 8);
            out.add(new String[] {"D", FACING[dir]});
        }
        if (biome.get()) {
            // The sample is kept when there is no player or no field_1687; an empty method_40230
            // result gives "?".
            String b = "Llanuras";
            if (p != null && mc().field_1687 != null) {
                // Joins the parts from method_12836 and method_12832 into a "biome." key that is
                // passed to class_2561.method_43471.
                b = mc().field_1687.method_23753(p.method_24515()).method_40230()
                        .map(k -> class_2561.method_43471(
                                "biome." + k.method_29177().method_12836() + "." + k.method_29177().method_12832())
                                .getString())
                        .orElse("?");
            }
            out.add(new String[] {"B", b});
        }
        return out;
    }

    @Override
    public int width(boolean editing) {
        int w = 64;
        for (String[] l : lines()) {
            // Takes the widest value plus 14 and 8 of padding, with a floor of 64.
            w = Math.max(w, tw(l[1]) + 14 + 8);
        }
        return w;
    }

    @Override
    public int height(boolean editing) {
        // 10 px per row plus 7 of padding, so five rows give 57.
        return lines().size() * 10 + 8 - 1;
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        box(ctx, 0, 0, width(editing), height(editing));
        int y = 4;
        for (String[] l : lines()) {
            text(ctx, l[0], 4, y, labels.argb());
            text(ctx, l[1], 16, y);
            y += 10;
        }
    }
}
