// Stand-in for Minecraft: what the plain vanilla screens share: a title, centred buttons and the way back to their parent.
package net.minecraft;

public abstract class PlainScreen extends class_437 {
    protected final class_437 parent;

    protected PlainScreen(String titleKey, class_437 parent) {
        super(class_2561.method_43471(titleKey));
        this.parent = parent;
    }

    /** A button centred on the screen, {@code row} rows of 24 below {@code top}. */
    protected class_4185 button(String key, int top, int row, Runnable action) {
        return method_37063(new class_4185(field_22789 / 2 - 100, top + row * 24, 200, 20,
                class_2561.method_43471(key), b -> action.run()));
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        String t = title.getString();
        ctx.method_51433(field_22787.field_1772, t, (field_22789 - field_22787.field_1772.method_1727(t)) / 2, 15, 0xFFFFFFFF, true);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
