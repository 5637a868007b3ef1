// Stand-in for Minecraft: the vanilla TitleScreen, plain: single player, multiplayer, options, quit.
package net.minecraft;

public class class_442 extends PlainScreen {
    public class_442() {
        super("menu.title", null);
    }

    @Override
    protected void method_25426() {
        // Vanilla also has Realms, language and accessibility buttons.
        int top = field_22790 / 4 + 48;
        button("menu.singleplayer", top, 0, () -> field_22787.method_1507(new class_526(this)));
        button("menu.multiplayer", top, 1, () -> field_22787.method_1507(
                field_22787.field_1690.field_21840 ? new class_500(this) : new class_4749(this)));
        button("menu.options", top, 2, () -> field_22787.method_1507(new class_429(this, field_22787.field_1690)));
        button("menu.quit", top, 3, field_22787::method_1592);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
