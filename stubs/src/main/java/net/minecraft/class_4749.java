// Stand-in for Minecraft: the vanilla MultiplayerWarningScreen, plain: proceed (optionally never again) or back.
package net.minecraft;

public class class_4749 extends PlainScreen {
    private boolean dontShowAgain;

    public class_4749(class_437 parent) {
        super("multiplayerWarning.header", parent);
    }

    @Override
    protected void method_25426() {
        int top = field_22790 / 2;
        button("multiplayerWarning.check", top, 0, () -> {
            dontShowAgain = !dontShowAgain;
            init(field_22787, field_22789, field_22790);
        });
        button("gui.proceed", top, 1, () -> {
            if (dontShowAgain) {
                field_22787.field_1690.field_21840 = true;
                field_22787.field_1690.write();
            }
            field_22787.method_1507(new class_500(parent));
        });
        button("gui.back", top, 2, this::method_25419);
    }


    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        String check = (dontShowAgain ? "[x] " : "[ ] ") + class_2477.get("multiplayerWarning.check");
        ctx.method_51433(field_22787.field_1772, check, field_22789 / 2 - 100, field_22790 / 2 - 14, 0xFFE0E0E0, true);
    }
}
