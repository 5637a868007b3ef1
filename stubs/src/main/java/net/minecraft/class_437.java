// Stand-in for Minecraft: Screen: a title, the client, its size in GUI pixels and its child elements.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Sets the client and size, then builds the screen again. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        method_25420(ctx, mx, my, delta);
        // Only buttons are drawn; the game draws every drawable a screen adds, whatever its type.
        for (class_364 c : children) if (c instanceof class_4185 b) b.render(ctx, field_22787.field_1772, mx, my);
    }

    /** In a world a dim over the game, elsewhere a dark backdrop. */
    public void method_25420(class_332 ctx, int mx, int my, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, field_22787.field_1687 != null ? 0x90101010 : 0xFF2B2118);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        for (class_364 c : List.copyOf(children)) if (c.method_25402(mx, my, button)) return true;
        return false;
    }

    @Override
    public boolean method_25404(int key, int scancode, int mods) {
        // Only Escape (256) is handled; the game's screens also move focus with Tab and the arrow
        // keys.
        if (key == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }
}
