/*
 * Draws a clipped, eased-scroll column of setting rows and turns mouse input into changes on those
 * settings. render records the viewport rectangle and the clamped scroll target, draws each
 * visible row by setting type, and keeps per-setting Anim instances in maps so toggles, slider
 * fills, knobs, hover tints and mode pills animate between frames. The mouse handlers reuse the
 * bounds and the animated scroll offset from the last render, so render must run before clicks are
 * routed here. A slider drag starts in handleClick, continues through mouseDragged and ends at
 * mouseReleased, and onChange fires after each click or drag step.
 */
package gg.calvevo.hud.ui;

import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.ModeSetting;
import gg.calvevo.hud.setting.NumberSetting;
import gg.calvevo.hud.setting.Setting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_332;

/**
 * Scrollable settings list for the panel's settings column. Row heights are
 * variable (colors get a swatch row), hover tints are animated per row, and
 * the scroll position eases toward its target.
 */
public final class SettingsList {
    private static final int ROW = 24;
    /**
     * A colour row is a normal 24 px row plus a swatch strip placed at ry + ROW + 2 with 11 px
     * swatches.
     */
    private static final int COLOR_ROW = 44;
    private static final int SLIDER_W = 110;
    private static final int SWATCH = 11;

    /**
     * Replaced as a whole by setSettings; the animation maps stay keyed by Setting identity across
     * lists.
     */
    private List<Setting<?>> settings = List.of();
    /**
     * Shared by the boolean toggle progress and the slider fill fraction, each seeded with the
     * current value so a row appears at rest instead of animating in from zero.
     */
    private final Map<Setting<?>, Anim> anims = new HashMap<>();
    private final Map<Setting<?>, Anim> hoverAnims = new HashMap<>();
    private final Map<Setting<?>, Anim> knobAnims = new HashMap<>();
    /** One anim per row instance so a mode pill's value flip can animate. */
    private final Map<Setting<?>, Anim> pillX = new HashMap<>(), pillW = new HashMap<>();
    /**
     * Viewport from the latest render; mouseClicked and mouseScrolled hit-test against it.
     */
    private int x, y, w, h;
    /**
     * Scroll target in pixels; mouseScrolled may push it out of range, and the next render clamps
     * it to [0, contentHeight - h].
     */
    private float scroll;
    private final Anim scrollAnim = new Anim(0f);
    private NumberSetting dragging;
    /**
     * Left edge of the dragged track, stored so mouseDragged can map x to a fraction without
     * knowing which row it belongs to.
     */
    private int sliderX;
    private Runnable onChange = () -> {
    };

    public void setSettings(List<Setting<?>> s) {
        this.settings = s;
        this.scroll = 0f;
        // set snaps the eased offset and resets its frame timer, so a new list starts at the top
        // without a scroll animation.
        scrollAnim.set(0f);
    }

    public void onChange(Runnable r) {
        this.onChange = r;
    }

    private static int rowHeight(Setting<?> s) {
        return s instanceof ColorSetting ? COLOR_ROW : ROW;
    }

    /**
     * Example: three toggles and one colour row give 3 * 24 + 44 = 116.
     */
    public int contentHeight() {
        int sum = 0;
        for (Setting<?> s : settings) {
            sum += rowHeight(s);
        }
        return sum;
    }

    private Anim anim(Setting<?> s, float initial) {
        return anims.computeIfAbsent(s, k -> new Anim(initial));
    }

    public void render(class_332 ctx, int x, int y, int w, int h, int mx, int my) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        // Example: content 116 in an 80 px viewport gives maxScroll 36; content that fits gives 0
        // and no scrollbar.
        float maxScroll = Math.max(0, contentHeight() - h);
        scroll = Math.max(0, Math.min(maxScroll, scroll));
        float offF = scrollAnim.to(scroll, 18f);
        int off = (int) Math.floor(offF); // rows laid out at an integer offset …
        ctx.method_44379(x, y, x + w, y + h);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(0f, off - offF); // … the fraction is carried by the transform
        int ry = y - off;
        for (Setting<?> s : settings) {
            int rh = rowHeight(s);
            // Rows that overlap the viewport even partly are drawn, and the scissor set above
            // trims their overflow.
            if (ry + rh >= y && ry <= y + h) {
                renderRow(ctx, s, ry, mx, my);
            }
            ry += rh;
        }
        ctx.method_51448().popMatrix();
        ctx.method_44380();
        if (maxScroll > 0) {
            // The thumb is viewport squared over content, at least 20 px: 80 * 80 / 116 = 55.17,
            // rounded to 55.
            int barH = Math.max(20, Math.round((float) (h * h) / contentHeight()));
            int barY = y + Math.round((h - barH) * (off / maxScroll));
            Render2D.roundRect(ctx, x + w - 3, barY, 3, barH, 1, Theme.withAlpha(0xFFFFFF, 50));
        }
    }

    private void renderRow(class_332 ctx, Setting<?> s, int ry, int mx, int my) {
        int right = x + w - 8;
        // The second test stops rows scrolled under the clip edge from highlighting.
        boolean hover = Render2D.inside(mx, my, x, ry, w, rowHeight(s)) && Render2D.inside(mx, my, x, y, w, h);
        float hv = hoverAnims.computeIfAbsent(s, k -> new Anim(0f)).to(hover ? 1f : 0f, 16f);
        if (hv > 0.01f) {
            Render2D.roundRect(ctx, x, ry + 1, w - 6, rowHeight(s) - 2, 5,
                    Theme.withAlpha(0xFFFFFF, Math.round(12 * hv)));
        }
        UiText.draw(ctx, s.name, x + 8, ry + 8, 0xFFF1EFE7);
        if (s instanceof BoolSetting b) {
            float t = anim(s, b.get() ? 1f : 0f).to(b.get() ? 1f : 0f, 16f);
            Widgets.toggle(ctx, right - 22, ry + 6, t, hover);
        } else if (s instanceof NumberSetting n) {
            int tx = right - SLIDER_W;
            int ty = ry + 12 - 2;
            String v = n.display();
            UiText.draw(ctx, v, tx - UiText.width(v) - 8, ry + 8, 0xFFA9AA9E);
            Render2D.roundRect(ctx, tx, ty, SLIDER_W, 4, 2, 0xFF2E3028);
            // The knob follows the same eased fraction as the fill, so both move together.
            float f = anim(s, n.fraction()).to(n.fraction(), 22f);
            int fill = Math.round(SLIDER_W * f);
            // A minimum width of 4 keeps a rounded stub visible at fraction 0.
            Render2D.roundRect(ctx, tx, ty, Math.max(4, fill), 4, 2, Theme.accent());
            // Springy knob: hover (and dragging) scales it out past 1.0 and
            // back. A halo blooms behind it while it is grown past 0.6.
            float grow = knobAnims.computeIfAbsent(s, k -> new Anim(0f))
                    .spring(dragging == n ? 1f : hover ? 0.5f : 0f);
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(tx + SLIDER_W * f, ty + 2);
            // Targets give scale 1.15 on hover and 1.3 while dragging; the halo alpha runs from 0
            // at grow 0.6 to 50 at grow 1.0, so at 0.8 it is 25.
            ctx.method_51448().scale(1f + grow * 0.3f, 1f + grow * 0.3f);
            if (grow > 0.6f) {
                Render2D.circle(ctx, 0, 0, 8,
                        Theme.withAlpha(Theme.accent(), Math.round(50f * (grow - 0.6f) / 0.4f)));
            }
            Render2D.circle(ctx, 0, 0, 5, 0xFFF1EFE7);
            ctx.method_51448().popMatrix();
        } else if (s instanceof ModeSetting m) {
            // Pills animate their value flip: one accent block slides/resizes
            // to the selected option. When the pills wouldn't fit, fall back
            // to a cycle row: < value > with the left/right sides stepping.
            int pillsW = 0;
            for (String o : m.options) {
                pillsW += UiText.width(o) + 12;
            }
            // handleClick repeats this exact fit test, so the two layouts and their hit areas have
            // to stay in step.
            if (pillsW <= w * 0.62) {
                // Pills are right-aligned with 2 px gaps: labels 20 and 30 px wide give pillsW 32
                // + 42 = 74, so the first pill starts at right - 76.
                int px = right - pillsW - (m.options.size() - 1) * 2;
                int selX = px, selW = 0;
                for (String o : m.options) {
                    int pw = UiText.width(o) + 12;
                    boolean ph = Render2D.inside(mx, my, px, ry + 4, pw, 16);
                    Render2D.roundRect(ctx, px, ry + 4, pw, 16, 5, ph ? 0xFF2E3028 : 0xFF24261F);
                    if (m.is(o)) {
                        selX = px;
                        selW = pw;
                    }
                    px += pw + 2;
                }
                // The accent block springs toward the selected pill's
                // position and width.
                int fx = selX;
                // Effectively final copies are needed for the lambdas, and they seed each spring
                // at the current selection.
                int fw = selW;
                float ax = pillX.computeIfAbsent(s, k -> new Anim(fx)).spring(selX);
                float aw = pillW.computeIfAbsent(s, k -> new Anim(fw)).spring(selW);
                ctx.method_51448().pushMatrix();
                ctx.method_51448().translate(ax, ry + 4);
                Render2D.roundRect(ctx, 0, 0, Math.round(aw), 16, 5, Theme.accent());
                ctx.method_51448().popMatrix();
                // Labels are drawn in a second pass so they sit on top of the accent block.
                px = right - pillsW - (m.options.size() - 1) * 2;
                for (String o : m.options) {
                    int pw = UiText.width(o) + 12;
                    boolean sel = m.is(o);
                    UiText.draw(ctx, o, px + 6, ry + 8, sel ? Theme.inkOn(Theme.accent()) : 0xFFA9AA9E);
                    px += pw + 2;
                }
            } else {
                String v = m.get();
                int vw = UiText.width(v);
                Icons.draw(ctx, "back", right - vw - 30, ry + 6, 1, 0xFFA9AA9E);
                UiText.draw(ctx, v, right - vw - 14, ry + 8, 0xFFF1EFE7);
                ctx.method_51448().pushMatrix();
                ctx.method_51448().translate(right, ry + 18);
                ctx.method_51448().rotate((float) Math.PI);
                // The icon is rotated half a turn about (right, ry + 18), so it covers right - 12
                // to right and ry + 6 to ry + 18, pointing the other way.
                Icons.draw(ctx, "back", 0, 0, 1, 0xFFA9AA9E);
                ctx.method_51448().popMatrix();
            }
        } else if (s instanceof ColorSetting c) {
            Render2D.roundRect(ctx, right - 28, ry + 6, 28, 12, 4, c.argb());
            int sx = x + 8;
            int sy = ry + ROW + 2;
            for (int col : ColorSetting.PALETTE) {
                // The white ring of radius 7 sits behind the radius-5 swatch, and only an exact,
                // non-chroma match is marked.
                boolean sel = !c.chroma() && c.get() == col;
                if (sel) {
                    Render2D.circle(ctx, sx + SWATCH / 2, sy + SWATCH / 2, 7, 0xFFF1EFE7);
                }
                Render2D.circle(ctx, sx + SWATCH / 2, sy + SWATCH / 2, SWATCH / 2, col);
                sx += SWATCH + 5;
            }
            // The rainbow button starts 6 px after the last swatch pitch; handleClick tests sx + 6
            // to sx + 76 to match it.
            int rx = sx + 6;
            boolean rh = Render2D.inside(mx, my, rx, sy - 1, 70, 13);
            Render2D.roundRect(ctx, rx, sy - 1, 70, 13, 5,
                    c.chroma() ? Theme.rainbow(0f) : rh ? 0xFF2E3028 : 0xFF24261F);
            UiText.drawCentered(ctx, "Arcoíris", rx + 35, sy + 1, c.chroma() ? 0xFF141510 : 0xFFA9AA9E);
        }
    }

    public boolean mouseClicked(double mx, double my, int button) {
        if (!Render2D.inside(mx, my, x, y, w, h)) {
            return false;
        }
        int right = x + w - 8;
        // Rows are hit-tested at the rounded animated offset, not the target, so clicks line up
        // with what is on screen.
        int ry = y - Math.round(scrollAnim.get());
        for (Setting<?> s : settings) {
            int rh = rowHeight(s);
            if (my >= ry && my < ry + rh) {
                handleClick(s, mx, my, ry, right, button);
                // Any click inside a row is consumed, even when no control was hit.
                return true;
            }
            ry += rh;
        }
        return false;
    }

    private void handleClick(Setting<?> s, double mx, double my, int ry, int right, int button) {
        if (s instanceof BoolSetting b) {
            b.toggle();
        } else if (s instanceof NumberSetting n) {
            int tx = right - SLIDER_W;
            // The grab zone reaches 6 px past either end of the track, so the fraction passed on
            // can fall slightly outside 0 to 1.
            if (mx >= tx - 6 && mx <= right + 6) {
                dragging = n;
                sliderX = tx;
                n.setFraction((mx - tx) / (double) SLIDER_W);
            }
        } else if (s instanceof ModeSetting m) {
            int pillsW = 0;
            for (String o : m.options) {
                pillsW += UiText.width(o) + 12;
            }
            if (pillsW <= w * 0.62) {
                int px = right - pillsW - (m.options.size() - 1) * 2;
                for (String o : m.options) {
                    int pw = UiText.width(o) + 12;
                    // Only x decides which pill is hit; any y within the row counts.
                    if (mx >= px && mx < px + pw) {
                        m.set(o);
                    }
                    px += pw + 2;
                }
            } else {
                // A right click or a click left of the value text steps back; a left click
                // anywhere else steps forward.
                m.cycle(button == 1 || mx < right - UiText.width(m.get()) - 14 ? -1 : 1);
            }
        } else if (s instanceof ColorSetting c) {
            int sy = ry + ROW + 2;
            // The swatch band is the strip's 11 px height widened by 2 px above and below.
            if (my >= sy - 2 && my <= sy + SWATCH + 2) {
                int sx = x + 8;
                for (int col : ColorSetting.PALETTE) {
                    if (mx >= sx - 1 && mx <= sx + SWATCH + 1) {
                        c.set(col);
                        c.setChroma(false);
                    }
                    sx += SWATCH + 5;
                }
                if (mx >= sx + 6 && mx <= sx + 76) {
                    c.setChroma(!c.chroma());
                }
            }
        }
        // Runs after every row click, whether or not a value changed.
        onChange.run();
    }

    public boolean mouseDragged(double mx) {
        if (dragging == null) {
            return false;
        }
        // Vertical position is ignored, so the drag follows the pointer even after it leaves the
        // row.
        dragging.setFraction((mx - sliderX) / (double) SLIDER_W);
        onChange.run();
        return true;
    }

    public void mouseReleased() {
        dragging = null;
    }

    public boolean mouseScrolled(double mx, double my, double amount) {
        if (!Render2D.inside(mx, my, x, y, w, h)) {
            return false;
        }
        // Each scroll unit moves one standard row height, and a positive amount scrolls toward the
        // top.
        scroll -= (float) amount * ROW;
        return true;
    }
}
