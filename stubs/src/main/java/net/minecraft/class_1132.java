// Stand-in for Minecraft: IntegratedServer: runs tasks on its next tick; its players share their state with the client's.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_1132 {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3324 playerManager = new class_3324();
    final class_1937 world = new class_1937(false);

    /**
     * Always queued in this stub; the game's executor runs the task at once when called on its own
     * thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    void tick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    }
}
