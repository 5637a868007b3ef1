package gg.calvevo.hud.module;

import net.minecraft.class_332;

/**
 * A HUD module that shows a single line of text in the shared pill.
 */
public abstract class TextModule extends HudModule {
    protected TextModule(String id, String name, String description, String icon, boolean on, Anchor anchor) {
        super(id, name, description, icon, on, anchor);
    }

    protected abstract String text(boolean editing);

    @Override
    public int width(boolean editing) {
        // text(editing) is called separately for width and render, so it should return the same
        // string within a frame.
        return boxWidth(text(editing));
    }

    @Override
    public int height(boolean editing) {
        // Always one line.
        return LINE;
    }

    @Override
    protected void render(class_332 ctx, boolean editing) {
        textBox(ctx, text(editing));
    }
}
