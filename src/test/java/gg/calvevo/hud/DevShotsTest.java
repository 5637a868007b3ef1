/*
 * Starts the game in a second JVM with the devshots property and a temporary game dir, then waits
 * for it to exit on its own. It then checks the merged output for one line per screenshot and a
 * final done line, and checks that each screenshot is a readable PNG that is not one colour.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** The QA run, started as the README starts it, headless, in a game of its own. */
class DevShotsTest {
    private static final List<String> SHOTS = List.of("01-title", "02-menu", "03-module-settings",
            "04-client-settings", "05-ingame-profile-toast", "06-ingame-hud", "07-ingame-editor", "08-ingame-menu");

    /**
     * Compares every third pixel on both axes with the top-left one, and returns true only if none
     * differs.
     */
    private static boolean flat(BufferedImage image) {
        int first = image.getRGB(0, 0);
        for (int y = 0; y < image.getHeight(); y += 3) {
            for (int x = 0; x < image.getWidth(); x += 3) if (image.getRGB(x, y) != first) return false;
        }
        return true;
    }

    @Test
    void theQaRunWritesEightScreenshotsPrintsItsLinesAndStopsByItself() throws Exception {
        Path dir = Files.createTempDirectory("sweat-devshots");
        File log = dir.resolve("out.txt").toFile();
        // The child needs the same -javaagent as this JVM, so orElseThrow fails the test when this
        // JVM has none.
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(a -> a.startsWith("-javaagent:")).findFirst().orElseThrow();
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent,
                "-Djava.awt.headless=true", "-Dsweat.devshots=true", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", "--gameDir", dir.toString())
                .redirectErrorStream(true).redirectOutput(log).start();
        // Waits up to 150 seconds and kills a client that is still running, so the test never
        // hangs.
        boolean stopped = game.waitFor(150, TimeUnit.SECONDS);
        if (!stopped) game.destroyForcibly();
        String out = Files.readString(log.toPath());
        // Checked before exitValue, which cannot be read from a process that has not ended.
        assertTrue(stopped, "the client stops by itself:\n" + out);
        assertEquals(0, game.exitValue(), out);

        for (String shot : SHOTS) {
            // (?s) lets .* cross line breaks, so each line may appear anywhere in the log but must
            // end right after "(window unfocused)".
            assertTrue(out.matches("(?s).*\\[SWEAT devshots] " + shot + " @ \\d+ fps \\(window unfocused\\)\n.*"), shot + ":\n" + out);
            BufferedImage image = ImageIO.read(dir.resolve("screenshots/sweat-" + shot + ".png").toFile());
            // ImageIO.read returns null when no reader recognises the file.
            assertNotNull(image, shot + " is a PNG");
            assertTrue(!flat(image), shot + " is not one flat colour");
        }
        assertTrue(out.contains("[SWEAT devshots] done\n"), out);
    }
}
