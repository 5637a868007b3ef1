/*
 * Lets the player move, snap, resize and configure HUD modules over a lightly dimmed view of the
 * game, or an opaque backdrop without a world. Each render call draws the grid, wordmark, central
 * button, every enabled module with a tweened outline and name chip, the fading alignment guides
 * and the bottom toolbar. A mouse press is routed in order to the toolbar, then to a module under
 * the cursor (right click opens its settings, left click starts a drag), then to the central
 * button. Drag events move the held module, snapping it and setting guideX/guideY, which render
 * reads, and release clears that drag state.
 */
package gg.calvevo.hud.ui.screen;

import gg.calvevo.hud.ClientSettings;
import gg.calvevo.hud.HudLayout;
import gg.calvevo.hud.Modules;
import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.ui.Anim;
import gg.calvevo.hud.ui.Brand;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.Theme;
import gg.calvevo.hud.ui.UiText;
import gg.calvevo.hud.ui.Widgets;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Live editor: drag modules with snapping and alignment guides, resize,
 * open their settings and toggle grid/snap.
 */
public final class HudEditorScreen extends class_437 {
    /**
     * SNAP is the attraction radius in pixels: a candidate pulls the module only when it is at
     * most 5 px away. MARGIN is the inset kept from screen edges.
     */
    private static final int SNAP = 5, MARGIN = 4;

    private final class_437 parent;
    /**
     * Module held by a left-button drag, null otherwise; grabX/grabY keep the cursor's offset from
     * its top-left so it does not jump to the cursor.
     */
    private HudModule dragging;
    private double grabX, grabY;
    /** Alignment guides (x/y) while dragging. */
    private Integer guideX, guideY;
    /** Overlay entrance animation. */
    private final Anim fade = new Anim(0f);
    /** Per-module hover visual (tweened outline / label). */
    private final Map<HudModule, Anim> hoverAnims = new HashMap<>();
    /** Guides "ease out": stay alive while blending out. */
    private final Anim guideXA = new Anim(0f), guideYA = new Anim(0f);
    /**
     * Last guide coordinates, kept after guideX/guideY go null so a guide can fade out where it
     * was; -1 means none has appeared yet.
     */
    private int lastGuideX = -1, lastGuideY = -1;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Editar HUD"));
        this.parent = parent;
    }

    /**
     * On-screen size is the module's size times its scale, rounded: a base width of 80 at scale
     * 1.25 gives 100.
     */
    private int w(HudModule m) {
        return Math.round(m.width(true) * m.scale);
    }

    private int h(HudModule m) {
        return Math.round(m.height(true) * m.scale);
    }

    /**
     * Walks the list backwards so the last-drawn, topmost enabled module wins where modules
     * overlap; returns null over empty space.
     */
    private HudModule at(double mx, double my) {
        for (int i = Modules.HUD.size() - 1; i >= 0; i--) {
            HudModule m = Modules.HUD.get(i);
            if (m.isEnabled() && Render2D.inside(mx, my, m.screenX(field_22789), m.screenY(field_22790), w(m), h(m))) {
                return m;
            }
        }
        return null;
    }

    @Override
    public void method_25420(class_332 ctx, int mx, int my, float delta) {
        // In a world only a light dim, so the HUD stays visible; without a world, an opaque backdrop.
        ctx.method_25294(0, 0, field_22789, field_22790, field_22787.field_1687 == null ? 0xFF101312 : 0x38000000);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        HudLayout.ensure(field_22789, field_22790);
        // Ramps toward 1 across frames and fades in the grid, wordmark and outlines.
        float in = fade.to(1f, 12);

        // Grid (only if enabled) — subtle, not intrusive.
        if (ClientSettings.GRID.get()) {
            int cell = ClientSettings.GRID_SIZE.getInt();
            int line = Theme.withAlpha(0xFFFFFF, Math.round(18 * in));
            for (int x = 0; x < field_22789; x += cell) ctx.method_25294(x, 0, x + 1, field_22790, line);
            for (int y = 0; y < field_22790; y += cell) ctx.method_25294(0, y, field_22789, y + 1, line);
        }

        // Discreet brand mark used as a wordmark (centered) with a light-sweep glance.
        int mid = field_22790 / 2;
        // The sweep runs during the first 1.7 s of each 5.5 s cycle; at sc = 3, sweep is about
        // 1.76, so -1 is passed instead.
        float sc = Anim.seconds() % 5.5f;
        float sweep = sc / 1.7f;
        ctx.method_51448().pushMatrix();
        // Slides the wordmark up by 10 px as the entrance fade completes.
        ctx.method_51448().translate(0, (1f - in) * 10);
        Brand.wordmark(ctx, field_22789 / 2f - 70f, mid - 52, 140f, Math.round(235 * in), sweep <= 1f ? sweep : -1f);
        ctx.method_51448().popMatrix();

        // Central call-to-action: open the menu.
        int bw = 110;
        boolean bh = Render2D.inside(mx, my, field_22789 / 2 - bw / 2, mid - 8, bw, 22);
        Widgets.button(ctx, field_22789 / 2 - bw / 2, mid - 8, bw, 22, "Abrir menú", bh, false);
        UiText.drawCentered(ctx, "Arrastra · rueda: tamaño · clic derecho: ajustes", field_22789 / 2, mid + 22, Theme.withAlpha(0xFFFFFF, 140));

        // Modules: real render + hover with tweened outline and chip.
        for (HudModule m : Modules.HUD) {
            if (!m.isEnabled()) continue;
            m.renderAt(ctx, field_22789, field_22790, true);
            int x = m.screenX(field_22789), y = m.screenY(field_22790);
            // The dragged module stays highlighted, and while something is dragged no other module
            // reacts to the cursor.
            boolean hover = m == dragging || (dragging == null && at(mx, my) == m);
            // The spring can overshoot, so hv is clamped for colour and padding, while the chip
            // scale only floors it at 0.
            float hv = hoverAnims.computeIfAbsent(m, k -> new Anim(0f)).spring(hover ? 1f : 0f, 340, 22);
            int outline = Theme.mix(Theme.withAlpha(0xFFFFFF, 70), Theme.accent(), Anim.clamp01(hv));
            int pad = Math.round(2 * Anim.clamp01(hv));
            Render2D.roundOutline(ctx, x - 2 - pad, y - 2 - pad, w(m) + 4 + pad * 2, h(m) + 4 + pad * 2, 4 + pad, Theme.alpha(outline, in));
            if (hv > 0.02f && (dragging == null || dragging == m)) {
                String lbl = m.name + "  " + Math.round(m.scale * 100) + "%";
                int lw = UiText.width(lbl) + 10;
                // The chip sits 16 px above the module unless that would leave the screen; then it
                // goes 4 px below.
                boolean below = y - 16 < 0;
                int chipY = below ? y + h(m) + 4 : y - 16;
                ctx.method_51448().pushMatrix();
                // Translate, scale, translate back: this makes the 13 px chip grow from its edge
                // nearest the module instead of from its top-left.
                ctx.method_51448().translate(x - 2, chipY + (below ? 0 : 13));
                float ch = Math.max(0f, hv);
                ctx.method_51448().scale(ch, ch);
                ctx.method_51448().translate(0, below ? 0 : -13);
                Render2D.roundRect(ctx, 0, 0, lw, 13, 4, Theme.accent());
                UiText.draw(ctx, lbl, 5, 3, Theme.inkOn(Theme.accent()));
                ctx.method_51448().popMatrix();
            }
        }

        // Alignment guides: blend enter/exit and a line centered on the cursor.
        if (guideX != null) lastGuideX = guideX;
        if (guideY != null) lastGuideY = guideY;
        // Guides fade in only while a drag has produced a guide, and fade out otherwise.
        float gxv = guideXA.to(dragging != null && guideX != null ? 1f : 0f, 18);
        float gyv = guideYA.to(dragging != null && guideY != null ? 1f : 0f, 18);
        if (gxv > 0.01f && lastGuideX >= 0) {
            // Line length grows with the eased fade and is centred on the cursor, clamped to the
            // screen.
            int half = Math.round(field_22790 * Anim.easeOut(gxv));
            ctx.method_25294(lastGuideX, Math.max(0, my - half), lastGuideX + 1, Math.min(field_22790, my + half), Theme.alpha(Theme.accent(), gxv));
        }
        if (gyv > 0.01f && lastGuideY >= 0) {
            int half = Math.round(field_22789 * Anim.easeOut(gyv));
            ctx.method_25294(Math.max(0, mx - half), lastGuideY, Math.min(field_22789, mx + half), lastGuideY + 1, Theme.alpha(Theme.accent(), gyv));
        }

        // Tiny toolbar at the bottom left: grid · snap · reset, and Done at the right.
        int tbX = 8, tbY = field_22790 - 30;
        Widgets.iconButton(ctx, tbX, tbY, 22, "grid", Render2D.inside(mx, my, tbX, tbY, 22, 22), ClientSettings.GRID.get());
        Widgets.iconButton(ctx, tbX + 26, tbY, 22, "magnet", Render2D.inside(mx, my, tbX + 26, tbY, 22, 22), ClientSettings.SNAP.get());
        Widgets.iconButton(ctx, tbX + 52, tbY, 22, "reset", Render2D.inside(mx, my, tbX + 52, tbY, 22, 22), false);
        int dw = 70;
        Widgets.button(ctx, field_22789 - dw - 8, tbY, dw, 22, "Listo", Render2D.inside(mx, my, field_22789 - dw - 8, tbY, dw, 22), true);
    }

    /**
     * Snapping on a single axis: alignment to the screen edges and center, or to the other
     * modules (aligned with their edges, or adjacent).
     * Returns the adjusted position and sets the guide for that axis.
     */
    private int snapAxis(int pos, int size, int screen, boolean horizontal, HudModule self) {
        // Starting at pos with a distance of SNAP + 1 means that with no candidate within 5 px the
        // position is unchanged and the guide becomes null.
        int best = pos, bestDist = SNAP + 1;
        Integer guide = null;
        // Three screen candidates plus four per other module; the n > 58 check stops adding at
        // most at 62 entries, inside the 64 slots.
        int[][] cands = new int[64][];
        int n = 0;
        cands[n++] = new int[]{MARGIN, MARGIN};                 // screen edge + margin
        // Each candidate pairs a snapped position with where its guide is drawn: for screen 320
        // and size 100 the far edge gives position 216 and guide 316.
        cands[n++] = new int[]{screen - size - MARGIN, screen - MARGIN};
        // Centre: for screen 320 and size 100 this gives position 110 and a guide at 160.
        cands[n++] = new int[]{(screen / 2) - size / 2, screen / 2}; // screen center
        for (HudModule o : Modules.HUD) {
            if (o == self || !o.isEnabled() || n > 58) continue;
            int op = horizontal ? o.screenX(field_22789) : o.screenY(field_22790);
            int os = horizontal ? w(o) : h(o);
            cands[n++] = new int[]{op, op};                     // aligned to its edge (guide on the edge)
            // Far edges aligned: the module ends where the other module ends.
            cands[n++] = new int[]{op + os - size, op + os};
            // Adjacent placement leaves a 2 px gap, with the guide on the shared edge.
            cands[n++] = new int[]{op + os + 2, op + os};       // to the right/below of it (small gap)
            cands[n++] = new int[]{op - size - 2, op};
        }
        for (int i = 0; i < n; i++) {
            int d = Math.abs(cands[i][0] - pos);
            // Strict comparison keeps the earlier candidate on ties, so screen edges and centre
            // win over modules.
            if (d < bestDist) {
                bestDist = d;
                best = cands[i][0];
                guide = cands[i][1];
            }
        }
        if (horizontal) {
            guideX = guide;
        } else {
            guideY = guide;
        }
        return best;
    }

    /** Toolbar first, then modules (right click: settings, left click: drag), then the central button. */
    @Override
    public boolean method_25402(double mx, double my, int button) {
        // These rectangles must match the ones drawn in render, or clicks and visuals drift apart.
        int tbX = 8, tbY = field_22790 - 30;
        if (Render2D.inside(mx, my, tbX, tbY, 22, 22)) {
            ClientSettings.GRID.toggle();
            return true;
        }
        if (Render2D.inside(mx, my, tbX + 26, tbY, 22, 22)) {
            ClientSettings.SNAP.toggle();
            return true;
        }
        if (Render2D.inside(mx, my, tbX + 52, tbY, 22, 22)) {
            Modules.HUD.forEach(HudModule::resetPosition);
            return true;
        }
        // width - 78 is the Done button's x, width - 70 - 8, as drawn in render.
        if (Render2D.inside(mx, my, field_22789 - 78, tbY, 70, 22)) {
            method_25419();
            return true;
        }
        HudModule m = at(mx, my);
        if (m != null && button == 1) {
            field_22787.method_1507(new MenuScreen(this, m));
            return true;
        }
        if (m != null && button == 0) {
            dragging = m;
            grabX = mx - m.screenX(field_22789);
            grabY = my - m.screenY(field_22790);
            return true;
        }
        // Central button «Abrir menú» (only when not on top of a module).
        int cy = field_22790 / 2;
        // Reached only when no module is under the cursor, so a module covering the button takes
        // the click.
        if (Render2D.inside(mx, my, field_22789 / 2 - 55, cy - 8, 110, 22)) {
            field_22787.method_1507(new MenuScreen(this));
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double diffX, double diffY) {
        if (dragging == null) return false;
        // Target top-left is the cursor minus the grab offset.
        int x = (int) Math.round(mx - grabX);
        int y = (int) Math.round(my - grabY);
        // Guides are cleared each drag step; only snapAxis sets them again, so grid rounding shows
        // none.
        guideX = null;
        guideY = null;
        if (ClientSettings.SNAP.get()) {
            // Element-to-element snapping (and to screen edges/center), on both axes.
            x = snapAxis(x, w(dragging), field_22789, true, dragging);
            y = snapAxis(y, h(dragging), field_22790, false, dragging);
        } else if (ClientSettings.GRID.get()) {
            int cell = ClientSettings.GRID_SIZE.getInt();
            // Rounds to the nearest cell: with cell 10, x 47 becomes 50.
            x = Math.round(x / (float) cell) * cell;
            y = Math.round(y / (float) cell) * cell;
        }
        // Clamping runs after snapping and overrides it, keeping the module fully on screen.
        x = Math.max(0, Math.min(field_22789 - w(dragging), x));
        y = Math.max(0, Math.min(field_22790 - h(dragging), y));
        dragging.setScreenPos(x, y, field_22789, field_22790);
        return true;
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Any button release ends the drag and hides the guides.
        dragging = null;
        guideX = null;
        guideY = null;
        return super.method_25406(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontal, double scrollY) {
        HudModule m = at(mx, my);
        if (m == null || scrollY == 0) return false;
        float step = scrollY > 0 ? 0.05f : -0.05f;
        // Steps 0.05 per notch, rounded to hundredths so repeated steps do not accumulate float
        // error, and clamped to 0.5–2.5: 1.00 becomes 1.05, while 2.50 stays 2.50.
        m.scale = Math.max(0.5f, Math.min(2.5f, Math.round((m.scale + step) * 100) / 100f));
        return true;
    }

    @Override
    public void method_25432() {
        // Persists the positions and scales changed by dragging and scrolling.
        Modules.save();
    }

    @Override
    public void method_25419() {
        // Coming from a MenuScreen, closing goes to no screen rather than back to the menu; any
        // other parent is restored.
        field_22787.method_1507(parent instanceof MenuScreen ? null : parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
