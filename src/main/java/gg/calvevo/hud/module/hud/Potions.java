/*
 * Shows the player's active effects as rows, each with a name and a time in m:ss form, plus an
 * 18×18 sprite when icons are on. effects() builds the list and sorts it by method_5584, highest
 * first. While editing with no real effects, it uses three sample entries instead. width, height,
 * visible and render each call effects() again, and render also calls width and height to size its
 * background box. A row counts as ending when its time is under 200 and not infinite. Its time
 * then gets a second colour, and with blink on its icon is hidden in alternating 250 ms phases.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.setting.BoolSetting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_746;

/** Reemplazo de los iconos de efecto de Minecraft con tiempo restante y parpadeo. Opcionalmente oculta los iconos nativos. */
public final class Potions extends HudModule {
    /**
     * Suffixes are indexed by the zero-based amplifier: amplifier 0 adds nothing, 1 adds " II",
     * and 9 adds " X". From amplifier 10 on, name() switches to a plain number.
     */
    private static final String[] ROMAN = { "", " II", " III", " IV", " V", " VI", " VII", " VIII", " IX", " X" };

    private final BoolSetting icons = bool("icons", "Iconos", true);
    private final BoolSetting level = bool("level", "Nivel", true);
    private final BoolSetting blink = bool("blink", "Parpadear al acabar", true);
    private final BoolSetting hideVanilla = bool("hideVanilla", "Ocultar los iconos de Minecraft", true);

    public Potions() {
        super("potions", "Efectos", "Pociones activas y su tiempo.", "potions", true, Anchor.TOP_RIGHT);
    }

    public boolean hidesVanilla() {
        return hideVanilla.get();
    }

    /**
     * The player's collection is copied, so sorting never reorders it, and with no player the list
     * starts empty. Samples are added only when the list is empty and editing is true, so real
     * effects always win. Sorting is descending, for example 1900, 800, 160.
     */
    private List<class_1293> effects(boolean editing) {
        class_746 p = mc().field_1724;
        List<class_1293> list = p == null ? new ArrayList<>() : new ArrayList<>(p.method_6026());
        if (list.isEmpty() && editing) {
            list.add(new class_1293(class_1294.field_5910, 1900, 1));
            list.add(new class_1293(class_1294.field_5924, 800, 0));
            list.add(new class_1293(class_1294.field_5904, 160, 1));
        }
        list.sort(Comparator.comparingInt(class_1293::method_5584).reversed());
        return list;
    }

    /** Sprite del efecto bajo mob_effect/; null si el efecto no tiene clave registrada. */
    private static class_2960 iconOf(class_6880<class_1291> effect) {
        return effect.method_40230()
                .map(k -> k.method_29177().method_45138("mob_effect/"))
                .orElse(null);
    }

    /**
     * With amplifier 2 the name gets ROMAN[2], " III". Amplifier 12 is past the 10-entry table, so
     * it shows " 13". With level off, only the bare name is returned.
     */
    private String name(class_1293 e) {
        int amp = e.method_5578();
        String n = e.method_5579().comp_349().method_5560().getString();
        if (!level.get()) return n;
        return n + (amp < ROMAN.length ? ROMAN[amp] : " " + (amp + 1));
    }

    /**
     * Infinite effects show ∞. Otherwise the value is divided by 20 into whole seconds, then split
     * into minutes and zero-padded seconds: 1900 gives 95 s, shown as "1:35", and 160 gives
     * "0:08".
     */
    private static String time(class_1293 e) {
        if (e.method_48559()) return "∞";
        int s = e.method_5584() / 20;
        return s / 60 + ":" + String.format("%02d", s % 60);
    }

    /**
     * 20 px holds the two text lines beside an 18 px icon, and 11 px holds one line. height and
     * render both use it, so the rows and the box stay aligned.
     */
    private int rowHeight() {
        return icons.get() ? 20 : 11;
    }

    @Override
    public boolean visible(boolean editing) {
        return !effects(editing).isEmpty();
    }

    @Override
    public int width(boolean editing) {
        // 80 is the minimum width. With icons, text starts after 22 px of icon space, so only the
        // wider of name and time counts. Without icons, name and time share one line, measured
        // with a fixed "00:00" plus a 10 px gap. 8 more px pad the box.
        int w = 80;
        for (class_1293 e : effects(editing)) {
            int textW = icons.get()
                    ? Math.max(tw(name(e)), tw(time(e))) + 22
                    : tw(name(e)) + tw("00:00") + 10;
            w = Math.max(w, textW + 8);
        }
        return w;
    }

    @Override
    public int height(boolean editing) {
        // At least one row is counted even with no effects. The extra 6 px covers the 4 px top
        // offset where render starts. For example, three icon rows give 3*20+6 = 66.
        return Math.max(1, effects(editing).size()) * rowHeight() + 8 - 2;
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        List<class_1293> list = effects(editing);
        int w = width(editing);
        box(ctx, 0, 0, w, height(editing));
        int y = 4;
        // This is computed once per frame, so every ending row blinks in step. The phase flips
        // every 250 ms and is off on even quarter-second counts.
        boolean blinkOff = blink.get() && (System.currentTimeMillis() / 250) % 2 == 0;

        for (class_1293 e : list) {
            // A value under 200 is 10 s once time() divides by 20. Infinite effects are never
            // treated as ending.
            boolean ending = !e.method_48559() && e.method_5584() < 200;
            String t = time(e);
            int timeColor = ending ? 0xFFFF5A4E : 0xFFB0B0B0;

            if (icons.get()) {
                class_2960 icon = iconOf(e.method_5579());
                // A null sprite skips only the icon; the name and time are still drawn.
                if (icon != null && !(ending && blinkOff))
                    ctx.method_52706(class_10799.field_56883, icon, 4, y, 18, 18);
                text(ctx, name(e), 26, y);
                text(ctx, t, 26, y + 10, timeColor);
            } else {
                text(ctx, name(e), 4, y);
                // The time is right-aligned: x is the box width minus a 4 px margin minus the
                // text's width.
                text(ctx, t, w - 4 - tw(t), y, timeColor);
            }
            // Each row advances by rowHeight(), the same step height() multiplies by.
            y += rowHeight();
        }
    }
}
