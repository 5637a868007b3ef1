// Stand-in for Minecraft: the vanilla OptionsScreen, plain; the options are written when it closes.
package net.minecraft;

public class class_429 extends PlainScreen {
    private final class_315 options;

    public class_429(class_437 parent, class_315 options) {
        super("options.title", parent);
        this.options = options;
    }

    @Override
    protected void method_25426() {
        button("gui.done", field_22790 / 6 + 144, 0, this::method_25419);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        int y = field_22790 / 6;
        // These lines are read-only text here, where vanilla shows an FOV slider and buttons to
        // submenus.
        for (String line : new String[] {"FOV: " + options.method_41808().method_41753(),
                "Brillo: " + Math.round(options.method_42473().method_41753() * 100) + "%"}) {
            ctx.method_51433(field_22787.field_1772, line, field_22789 / 2 - 100, y, 0xFFE0E0E0, true);
            y += 14;
        }
    }

    @Override
    public void method_25432() {
        options.write();
    }
}
