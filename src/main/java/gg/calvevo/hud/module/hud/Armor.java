/*
 * Builds a list of class_1799 stacks from the four ARMOR slots and, when the held setting is on,
 * from method_6047. It then draws them in a box as a column or a row. stacks feeds both visible
 * and render. label and wearColor turn each stack's method_7936 and method_7919 values into a text
 * and a color. When no stacks are found while editing, the five PREVIEW stacks are drawn instead
 * so the module can still be placed.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ModeSetting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_746;

/** Armor pieces with their remaining durability. */
public final class Armor extends HudModule {

    /**
     * stacks reads the slots in this order, so the drawn order follows it.
     */
    private static final class_1304[] ARMOR = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    /**
     * Five entries: four slots plus the held stack, which is the most stacks can return and the
     * count that width and height reserve.
     */
    private static final List<class_1799> PREVIEW = List.of(
            new class_1799(class_1802.field_8805),
            new class_1799(class_1802.field_8058),
            new class_1799(class_1802.field_8348),
            new class_1799(class_1802.field_8285),
            new class_1799(class_1802.field_8802));

    private final ModeSetting layout =
            mode("layout", "Disposición", "Vertical", "Vertical", "Horizontal");
    private final ModeSetting durability =
            mode("durability", "Durabilidad", "Número", "Número", "Porcentaje", "Oculta");
    private final BoolSetting held = bool("held", "Objeto en la mano", true);

    public Armor() {
        super("armor", "Armadura", "Tu armadura y su durabilidad.", "armor",
                true, Anchor.MID_RIGHT);
    }

    /**
     * Stacks for which method_7960 is true are left out. The preview only replaces an empty result
     * when editing is true, and visible passes false, so the preview never makes the module count
     * as visible.
     */
    private List<class_1799> stacks(boolean editing) {
        List<class_1799> out = new ArrayList<>();
        class_746 p = mc().field_1724;
        if (p != null) {
            for (class_1304 s : ARMOR) {
                class_1799 st = p.method_6118(s);
                if (!st.method_7960()) {
                    out.add(st);
                }
            }
            if (held.get() && !p.method_6047().method_7960()) {
                out.add(p.method_6047());
            }
        }
        // Outside editing an empty list is returned as is, and render then draws an empty box.
        return out.isEmpty() && editing ? PREVIEW : out;
    }

    /**
     * Stacks where method_7963 is false show their count only when it is above 1, and otherwise
     * nothing. The others show method_7936 minus method_7919 in the chosen mode.
     */
    private String label(class_1799 st) {
        if (!st.method_7963()) {
            return st.method_7947() > 1 ? String.valueOf(st.method_7947()) : "";
        }
        int left = st.method_7936() - st.method_7919();
        return switch (durability.get()) {
            // The multiply comes before the divide, and integer division truncates: with 250 and
            // 50 the value left is 200, and 200 * 100 / 250 gives "80%".
            case "Porcentaje" -> left * 100 / st.method_7936() + "%";
            case "Oculta" -> "";
            default -> String.valueOf(left);
        };
    }

    /** Label color for an item's wear, argb. */
    private static int wearColor(class_1799 st) {
        if (!st.method_7963()) {
            return 0xFFFFFFFF;
        }
        // f is the fraction left. Above 0.5 picks the first color, above 0.2 the second, and
        // anything else the third; for example, 75 of 250 gives 0.3, which picks the second.
        float f = (float) (st.method_7936() - st.method_7919()) / st.method_7936();
        return f > 0.5f ? 0xFF8CFF6B : f > 0.2f ? 0xFFFFD34D : 0xFFFF5A4E;
    }

    private int labelWidth() {
        // Reserves the width of four digits plus a 4 px gap. It is zero when durability is hidden,
        // so each cell shrinks to the icon.
        return durability.is("Oculta") ? 0 : tw("0000") + 4;
    }

    @Override
    public boolean visible(boolean editing) {
        return editing || !stacks(false).isEmpty();
    }

    @Override
    public int width(boolean editing) {
        // Sized for the largest case of five stacks. Horizontal uses five cells of 18 plus the
        // label width, plus 8 of padding. Vertical uses a 16 px icon, the label, 8 of padding and
        // 2.
        return layout.is("Horizontal")
                ? 5 * (18 + labelWidth()) + 8
                : 16 + labelWidth() + 8 + 2;
    }

    @Override
    public int height(boolean editing) {
        // 96 equals 5 * 18 + 8 - 2, the same formula render uses for a column of five.
        return layout.is("Horizontal") ? 24 : 96;
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        List<class_1799> list = stacks(editing);
        boolean hz = layout.is("Horizontal");
        int cell = hz ? 18 + labelWidth() : 18;
        // The box drawn follows the real list size, so with fewer stacks it is smaller than width
        // and height report; three stacks in a column give a height of 3 * 18 + 8 - 2 = 60.
        int w = hz ? list.size() * cell + 8 : width(editing);
        int h = hz ? height(editing) : list.size() * 18 + 8 - 2;
        box(ctx, 0, 0, w, h);

        int i = 0;
        for (class_1799 st : list) {
            int ix = hz ? 4 + i * cell : 4;
            int iy = hz ? 4 : 4 + i * 18;
            ctx.method_51427(st, ix, iy);
            String l = label(st);
            if (!l.isEmpty()) {
                // The label sits 19 px right of the icon and 4 px lower.
                text(ctx, l, ix + 19, iy + 4, wearColor(st));
            }
            i++;
        }
    }
}
