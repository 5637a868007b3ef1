// Stand-in for Minecraft: ButtonWidget, a plain button with a label that runs its action when clicked.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 implements class_364 {
    public final int x, y, width, height;
    private final class_2561 message;
    private final Consumer<class_4185> onPress;

    public class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25306() {
        onPress.accept(this);
    }

    boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // No active or visible check and no click sound, unlike the game's buttons, which ignore
        // clicks while inactive or hidden.
        if (button != 0 || !isMouseOver(mx, my)) return false;
        method_25306();
        return true;
    }

    public void render(class_332 ctx, class_327 font, int mx, int my) {
        ctx.method_25294(x, y, x + width, y + height, isMouseOver(mx, my) ? 0xFF8A8A8A : 0xFF6F6F6F);
        ctx.method_25294(x, y + height - 1, x + width, y + height, 0xFF2B2B2B);
        String label = message.getString();
        ctx.method_51433(font, label, x + (width - font.method_1727(label)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }
}
