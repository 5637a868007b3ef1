/*
 * Counts mouse presses per button over a sliding one-second window. onClick appends the current
 * time to that button's deque, and left() or right() first drops expired times from the front,
 * then returns how many remain. Every path locks on the class, so the deques are never touched by
 * two threads at once.
 */
package gg.calvevo.hud;

import java.util.ArrayDeque;
import java.util.Deque;

/** Clicks per second of each mouse button, over the last second. */
public final class Cps {
    private static final long WINDOW_MS = 1000L;
    private static final Deque<Long> LEFT = new ArrayDeque<>();
    private static final Deque<Long> RIGHT = new ArrayDeque<>();

    private Cps() {}

    /** Fed by the mouse on every button press: 0 is left, 1 is right, others are ignored. */
    public static synchronized void onClick(int button) {
        if (button == 0) LEFT.addLast(System.currentTimeMillis());
        else if (button == 1) RIGHT.addLast(System.currentTimeMillis());
    }

    public static int left() { return count(LEFT); }

    public static int right() { return count(RIGHT); }

    private static synchronized int count(Deque<Long> clicks) {
        // Times are appended in order, so expired ones are always at the front; a press exactly
        // 1000 ms old has already expired.
        long now = System.currentTimeMillis();
        while (!clicks.isEmpty() && now - clicks.peekFirst() >= WINDOW_MS) clicks.removeFirst();
        return clicks.size();
    }
}
