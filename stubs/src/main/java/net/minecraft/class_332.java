// Stand-in for Minecraft: DrawContext, drawing on the framebuffer with Java2D in GUI pixels through its matrix stack.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class class_332 {
    private final Graphics2D g;
    private final int scale;
    private final int width, height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(32);
    private final Deque<Shape> scissors = new ArrayDeque<>();
    private final List<Drawn> strings;

    /** A string a frame drew, with where its top left landed in GUI pixels. */
    public record Drawn(String text, float x, float y) {
    }

    /** Draws on {@code fb} at GUI scale {@code scale}; every string drawn is added to {@code strings}. */
    public class_332(class_276 fb, int scale, List<Drawn> strings) {
        this.g = fb.image.createGraphics();
        this.scale = scale;
        this.width = fb.image.getWidth() / scale;
        this.height = fb.image.getHeight() / scale;
        this.strings = strings;
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(class_327.FONT);
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private static AffineTransform affine(Matrix3x2f m) {
        return new AffineTransform(m.m00, m.m01, m.m10, m.m11, m.m20, m.m21);
    }

    /** Sets the GUI scale, the scissor and the current matrix on the graphics, ready to draw. */
    private Graphics2D prepare(int argb) {
        g.setTransform(new AffineTransform());
        g.setClip(scissors.peek());
        g.scale(scale, scale);
        g.transform(affine(matrices));
        g.setColor(new Color(argb, true));
        return g;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (color >>> 24 == 0) return;
        prepare(color).fill(new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /** fillGradient, top colour to bottom colour */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        Graphics2D gr = prepare(top);
        gr.setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        gr.fill(new Rectangle(x1, y1, x2 - x1, y2 - y1));
    }

    /** drawText(Text) */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    /** drawText(String) */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        strings.add(new Drawn(text, at.x, at.y));
        if (color >>> 24 == 0) return;
        if (shadow) {
            prepare((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2)).drawString(text, x + 1f, y + 8f);
        }
        prepare(color).drawString(text, (float) x, y + 7f);
    }

    /** drawItem: an item is a small square in its item's colour. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        method_25294(x + 2, y + 2, x + 14, y + 14, stack.method_7909().color);
    }

    /** enableScissor: the rectangle goes through the current matrix, as in the game. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Shape area = affine(matrices).createTransformedShape(new Rectangle(x1, y1, x2 - x1, y2 - y1));
        Shape device = AffineTransform.getScaleInstance(scale, scale).createTransformedShape(area.getBounds2D());
        Rectangle2D clip = device.getBounds2D();
        if (!scissors.isEmpty()) clip = clip.createIntersection(scissors.peek().getBounds2D());
        scissors.push(clip);
    }

    /** disableScissor */
    public void method_44380() {
        // An empty stack throws NoSuchElementException here; the game's scissor stack throws
        // IllegalStateException on underflow.
        scissors.pop();
    }

    /** drawGuiTexture: no textures ship, so the sprite's area is filled in white. */
    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int w, int h) {
        method_25294(x, y, x + w, y + h, 0xFFFFFFFF);
    }

    /** drawTexture with a region: fills the target with the tint colour. */
    public void method_25293(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int w, int h,
                             int regionW, int regionH, int texW, int texH, int color) {
        method_25294(x, y, x + w, y + h, color);
    }

    /** drawTexture: fills the target with the tint colour. */
    public void method_25291(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int w, int h,
                             int texW, int texH, int color) {
        method_25294(x, y, x + w, y + h, color);
    }
}
