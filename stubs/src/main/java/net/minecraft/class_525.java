// Stand-in for Minecraft: the vanilla CreateWorldScreen, plain: its create button starts the integrated server and joins its world.
package net.minecraft;

public class class_525 extends PlainScreen {

    private class_525(class_437 parent) {
        super("selectWorld.create", parent);
    }

    /** show */
    public static void method_31130(class_310 client, class_437 parent) {
        client.method_1507(new class_525(parent));
    }

    @Override
    protected void method_25426() {
        button("selectWorld.create", field_22790 - 56, 0, () -> field_22787.joinWorld(null));
        button("gui.cancel", field_22790 - 56, 1, this::method_25419);
    }
}
