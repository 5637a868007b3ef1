/*
 * Keeps a list of entries, each pairing a toggle, an icon stack and the item kinds it counts. rows
 * turns the enabled entries into pairs of entry index and count, and those pairs drive visibility,
 * height and drawing. A count sums method_7947 over every inventory slot that matches any of the
 * entry's items.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.setting.BoolSetting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_746;

/** Pearls, golden apples, arrows, splash potions and totems in the inventory. */
public final class ItemCounter extends HudModule {

    /**
     * items is varargs, so one icon can total several item kinds, as the gapples and arrows
     * entries do.
     */
    private record Entry(BoolSetting on, class_1799 icon, class_1792... items) {}

    /**
     * The order here fixes the draw order and the index stored in each row.
     */
    private final List<Entry> entries = new ArrayList<>();

    private final BoolSetting hideZero = bool("hideZero", "Ocultar los que tengas a 0", true);

    public ItemCounter() {
        super("items", "Contador de objetos",
                "Perlas, manzanas doradas, flechas y pociones en el inventario.",
                "items", false, Anchor.MID_RIGHT);

        entries.add(new Entry(bool("pearls", "Perlas de Ender", true),
                new class_1799(class_1802.field_8634), class_1802.field_8634));
        entries.add(new Entry(bool("gapples", "Manzanas doradas", true),
                new class_1799(class_1802.field_8463),
                class_1802.field_8463, class_1802.field_8367));
        entries.add(new Entry(bool("arrows", "Flechas", true),
                new class_1799(class_1802.field_8107),
                class_1802.field_8107, class_1802.field_8236, class_1802.field_8087));
        entries.add(new Entry(bool("splash", "Pociones arrojadizas", true),
                new class_1799(class_1802.field_8436), class_1802.field_8436));
        entries.add(new Entry(bool("totems", "Tótems", false),
                new class_1799(class_1802.field_8288), class_1802.field_8288));
    }

    private int count(class_1792... items) {
        class_746 p = mc().field_1724;
        if (p == null) {
            return 0;
        }
        int n = 0;
        class_1661 inv = p.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 st = inv.method_5438(i);
            for (class_1792 it : items) {
                if (st.method_31574(it)) {
                    n += st.method_7947();
                }
            }
        }
        return n;
    }

    private List<int[]> rows(boolean editing) {
        List<int[]> out = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (!e.on.get()) {
                continue;
            }
            // With no player while editing, sample counts of 16, 13, 10, 7 and 4 are used, by
            // entry index.
            int n = mc().field_1724 == null && editing ? 16 - i * 3 : count(e.items);
            // Editing keeps zero rows so the full layout shows.
            if (n != 0 || !hideZero.get() || editing) {
                out.add(new int[] {i, n});
            }
        }
        return out;
    }

    @Override
    public boolean visible(boolean editing) {
        return editing || !rows(false).isEmpty();
    }

    @Override
    public int width(boolean editing) {
        // A fixed width: 20 for the icon column, three digits and 8 of padding.
        return 20 + tw("000") + 8;
    }

    @Override
    public int height(boolean editing) {
        // Counts at least one row, so with nothing listed the height is 1 * 18 + 6 = 24.
        return Math.max(1, rows(editing).size()) * 18 + 8 - 2;
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        List<int[]> rows = rows(editing);
        // The box uses the real row count, so it can be shorter than the height reported above.
        box(ctx, 0, 0, width(editing), rows.size() * 18 + 8 - 2);
        int y = 4;
        for (int[] r : rows) {
            ctx.method_51427(entries.get(r[0]).icon, 4, y);
            // Zero counts, which only appear when hideZero is off or while editing, get their own
            // color.
            text(ctx, String.valueOf(r[1]), 24, y + 4, r[1] == 0 ? 0xFFFF5A4E : textColor.argb());
            y += 18;
        }
    }
}
