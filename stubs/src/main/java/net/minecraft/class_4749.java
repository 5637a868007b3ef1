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
        // The check box: a button whose label shows its state; a press builds the screen again.
        String check = (dontShowAgain ? "[x] " : "[ ] ") + class_2477.get("multiplayerWarning.check");
        method_37063(new class_4185(field_22789 / 2 - 100, top, 200, 20, class_2561.method_43470(check), b -> {
            dontShowAgain = !dontShowAgain;
            init(field_22787, field_22789, field_22790);
        }));
        button("gui.proceed", top, 1, () -> {
            if (dontShowAgain) {
                field_22787.field_1690.field_21840 = true;
                field_22787.field_1690.write();
            }
            field_22787.method_1507(new class_500(parent));
        });
        button("gui.back", top, 2, this::method_25419);
    }
}
