// Stand-in for Minecraft: TextRenderer, measuring with the one Java2D font that DrawContext draws with.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class class_327 {
    /** The one font, sized so a line is about 9 GUI pixels, as in the game. */
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    /** fontHeight */
    public final int field_2000 = 9;
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
            .createGraphics().getFontMetrics(FONT);

    /** getWidth(String) */
    public int method_1727(String text) {
        // Widths come from Java2D font metrics, not the game's glyph advances, so they can differ
        // from the game's.
        return metrics.stringWidth(text);
    }

    /** getWidth(Text) */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
