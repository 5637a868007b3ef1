// Stand-in for Minecraft: Framebuffer; the stand-in's is an image in window pixels.
package net.minecraft;

import java.awt.image.BufferedImage;

public final class class_276 {
    BufferedImage image;

    class_276(int width, int height) {
        resize(width, height);
    }

    void resize(int width, int height) {
        image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
    }

    public BufferedImage image() {
        return image;
    }
}
