// Stand-in for Minecraft: ScreenshotRecorder, writing the framebuffer to a PNG under <game dir>/screenshots.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public final class class_318 {
    private class_318() {}

    /** saveScreenshot; a null name takes the date and time. */
    public static void method_22690(File gameDir, String name, class_276 framebuffer, int downscale,
                                    Consumer<class_2561> messages) {
        BufferedImage src = framebuffer.image;
        int w = Math.max(1, src.getWidth() / downscale), h = Math.max(1, src.getHeight() / downscale);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.createGraphics().drawImage(src, 0, 0, w, h, null);
        File dir = new File(gameDir, "screenshots");
        // The game adds _1, _2 and so on to a date name already taken, and writes on a worker
        // thread; here a same-second file is overwritten, synchronously.
        String file = name != null ? name
                : LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss")) + ".png";
        File target = new File(dir, file);
        try {
            dir.mkdirs();
            ImageIO.write(out, "png", target);
            messages.accept(class_2561.method_43470("Saved screenshot as " + target.getName()));
        } catch (IOException e) {
            messages.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
