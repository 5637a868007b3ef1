// Stand-in for Minecraft: the vanilla GameMenuScreen, plain: back to the game, or leave the world.
package net.minecraft;

public class class_433 extends PlainScreen {
    public class_433() {
        super("menu.game", null);
    }

    @Override
    protected void method_25426() {
        int top = field_22790 / 4 + 8;
        button("menu.returnToGame", top, 0, () -> field_22787.method_1507(null));
        button("menu.disconnect", top, 1, field_22787::leaveWorld);
    }
}
