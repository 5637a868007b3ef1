// Stand-in for Minecraft: MatrixStack, a stack of JOML 4x4 matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class class_4587 {
    /**
     * Each entry is only a position matrix; the game's entries also carry a normal matrix.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    /** push */
    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    /** The point (x, y, 0) through the current matrix. */
    public Vector3f apply(float x, float y) {
        return stack.peek().transformPosition(new Vector3f(x, y, 0));
    }

    public int depth() {
        return stack.size();
    }
}
