// Stand-in for Minecraft: the vanilla SelectWorldScreen, plain: create a new world, or back.
package net.minecraft;

public class class_526 extends PlainScreen {

    public class_526(class_437 parent) {
        super("selectWorld.title", parent);
    }

    @Override
    protected void method_25426() {
        button("selectWorld.create", field_22790 - 56, 0, () -> class_525.method_31130(field_22787, this));
        button("gui.back", field_22790 - 56, 1, this::method_25419);
    }
}
