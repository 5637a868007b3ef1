// Stand-in for Minecraft: the vanilla MultiplayerScreen, plain: its one server entry (address from sweat.server, default localhost) joins; back.
package net.minecraft;

public class class_500 extends PlainScreen {
    private final class_642 entry = new class_642("Servidor", System.getProperty("sweat.server", "localhost"));

    public class_500(class_437 parent) {
        super("multiplayer.title", parent);
    }

    @Override
    protected void method_25426() {
        button("selectServer.select", field_22790 - 56, 0, () -> field_22787.joinWorld(entry));
        button("gui.back", field_22790 - 56, 1, this::method_25419);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        ctx.method_51433(field_22787.field_1772, entry.field_3752 + " — " + entry.field_3761, field_22789 / 2 - 100, 40, 0xFFFFFFFF, true);
    }
}
