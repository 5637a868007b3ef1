// Stand-in for Minecraft: ChatHud, the recent chat lines at the bottom left.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private record Line(class_2561 text, long time) {}

    private final List<Line> lines = new ArrayList<>();

    public void addMessage(class_2561 message) {
        lines.add(new Line(message, System.currentTimeMillis()));
        if (lines.size() > 100) lines.removeFirst();
    }

    public List<String> lines() {
        return lines.stream().map(l -> l.text.getString()).toList();
    }

    /** The lines of the last ten seconds, newest at the bottom. */
    void render(class_332 ctx, class_327 font) {
        int y = ctx.method_51443() - 48;
        long now = System.currentTimeMillis();
        for (int i = lines.size() - 1; i >= 0 && y > 20; i--) {
            Line l = lines.get(i);
            // Lines vanish at ten seconds without the game's fade-out, and an open chat screen
            // shows no older lines either.
            if (now - l.time > 10_000) break;
            ctx.method_25294(2, y - 1, 322, y + 8, 0x80000000);
            ctx.method_51439(font, l.text, 4, y, 0xFFFFFFFF, true);
            y -= 9;
        }
    }
}
