// Stand-in for Minecraft: VertexConsumerProvider; the stand-in takes flat quads in overlay space (-1..1, y up).
package net.minecraft;

public interface class_4597 {
    void quad(float x0, float y0, float x1, float y1, int argb);
}
