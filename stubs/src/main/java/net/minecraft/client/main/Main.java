// Stand-in for Minecraft: the game's start. Creates the client (which loads the mods), opens the title screen and runs the loop.
package net.minecraft.client.main;

import java.awt.GraphicsEnvironment;
import java.io.File;

import net.minecraft.class_310;

public final class Main {
    private static final long TICK_NANOS = 50_000_000L;
    /**
     * Frames are held to 60 a second here, whereas the game takes its frame limit from the max
     * framerate option.
     */
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    private Main() {}

    /** Arguments: --gameDir DIR (default: the fabric.gameDir property, or run), --width W, --height H. */
    public static void main(String[] args) {
        String dir = System.getProperty("fabric.gameDir", "run");
        int width = 854, height = 480;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> dir = args[i + 1];
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                // Unknown arguments stop start-up here; the game skips options it does not
                // recognise.
                default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
        System.setProperty("fabric.gameDir", dir);
        class_310 client = new class_310(new File(dir), width, height);
        GameWindow window = GraphicsEnvironment.isHeadless() ? null : new GameWindow(client, width, height);
        client.method_1507(null);
        run(client, window);
        if (window != null) window.close();
        System.exit(0);
    }

    /** 20 ticks a second, a frame after each pass, until scheduleStop or the window closes. */
    public static void run(class_310 client, GameWindow window) {
        long nextTick = System.nanoTime();
        while (client.isRunning() && (window == null || window.isOpen())) {
            long start = System.nanoTime();
            client.runTasks();
            for (int i = 0; start - nextTick >= 0 && i < 10; i++) {
                client.tick();
                nextTick += TICK_NANOS;
            }
            // Far behind (a long pause): the missed ticks are dropped.
            if (start - nextTick >= 0) nextTick = start + TICK_NANOS;
            client.render(1f - (nextTick - start) / (float) TICK_NANOS);
            if (window != null) window.show();
            long left = FRAME_NANOS - (System.nanoTime() - start);
            if (left > 0) {
                try {
                    Thread.sleep(left / 1_000_000L, (int) (left % 1_000_000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
