package gg.calvevo.hud.ui.screen;

import gg.calvevo.hud.ClientSettings;
import gg.calvevo.hud.Modules;
import gg.calvevo.hud.module.Category;
import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.NumberSetting;
import gg.calvevo.hud.setting.Setting;
import gg.calvevo.hud.ui.Anim;
import gg.calvevo.hud.ui.Brand;
import gg.calvevo.hud.ui.Icons;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.SettingsList;
import gg.calvevo.hud.ui.Theme;
import gg.calvevo.hud.ui.UiText;
import gg.calvevo.hud.ui.Widgets;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * The dashboard: a centered panel with a module grid and a settings editor
 * that replaces the grid in place. A single drawer animates between the two
 * views, so the panel never jumps in height or position while you navigate.
 */
public final class MenuScreen extends class_437 {

    private static final int SIDEBAR = 54;
    private static final int CARD_H = 66;
    private static final int GAP = 6;

    private enum Tab { MODS, SETTINGS }

    private final class_437 parent;

    // ── State ──────────────────────────────────────────────────
    private Tab tab = Tab.MODS;
    private Category filter;
    private String query = "";
    private boolean searchFocused;

    private Module selected;
    private final SettingsList list = new SettingsList();
    private NumberSetting scaleSetting;

    // ── Motion ─────────────────────────────────────────────────
    private final Map<Module, Anim> switchAnim = new HashMap<>();
    private final Map<Module, Anim> hoverAnim = new HashMap<>();
    private final Anim open = new Anim(0);
    private final Anim view = new Anim(0);
    private float gridScroll;
    private final Anim gridScrollAnim = new Anim(0);
    private final Map<Module, Anim> flashAnim = new HashMap<>();
    private final Map<Module, Anim> gearAnim = new HashMap<>();
    private final Map<String, Anim> sideHover = new HashMap<>();
    private final Anim sideY = new Anim(-1);
    private final Anim chipX = new Anim(-1);
    private final Anim chipW = new Anim(0);
    private final Anim searchAnim = new Anim(0);
    private long gridEpoch = System.currentTimeMillis();
    private boolean closing;

    // ── Layout ─────────────────────────────────────────────────
    private int px, py, pw, ph, cx, cw;

    public MenuScreen(class_437 parent) {
        super(class_2561.method_43470("SWEAT"));
        this.parent = parent;
        // Any edit in the list writes the scale row back to the selected HUD module.
        list.onChange(this::applyScale);
    }

    /** Opens the dashboard already zoomed into {@code m}'s settings. */
    public MenuScreen(class_437 parent, Module m) {
        this(parent);
        openModule(m);
        // Set after openModule so the first frame already shows the editor.
        view.set(1f);                   // start there, no slide-in
    }

    /** Starts on the Client-settings page. */
    public MenuScreen settingsTab() { switchTab(Tab.SETTINGS); return this; }

    private void openModule(Module m) {
        selected = m;
        List<Setting<?>> s = new ArrayList<>();
        if (m instanceof HudModule h) {
            // Scale is shown as a percentage from 50 to 250 in steps of 5. A scale of 1.25 shows
            // as 125.
            scaleSetting = new NumberSetting("scale", "Tamaño", h.scale * 100, 50, 250, 5, " %");
            s.add(scaleSetting);
        } else scaleSetting = null;
        s.addAll(m.settings);
        list.setSettings(s);
    }

    private void applyScale() {
        // scaleSetting is null for modules without a HUD scale, so nothing is written.
        if (selected instanceof HudModule h && scaleSetting != null)
            h.scale = scaleSetting.getFloat() / 100f;
    }

    private void layout() {
        // 12 px margin per side, capped at 580 x 350. The content column runs from px + 68 to px +
        // pw - 14.
        pw = Math.min(field_22789 - 24, 580);
        ph = Math.min(field_22790 - 24, 350);
        px = (field_22789 - pw) / 2;
        py = (field_22790 - ph) / 2;
        cx = px + SIDEBAR + 14;
        cw = pw - SIDEBAR - 28;
    }

    private List<Module> visibleModules() {
        String q = normalize(query);
        List<Module> out = new ArrayList<>();
        for (Module m : Modules.ALL) {
            if (filter != null && m.category != filter) continue;
            // Accent/diacritic-insensitive, so "interacción" finds "Interaccion".
            if (!q.isEmpty() && !normalize(m.name + " " + m.description).contains(q)) continue;
            out.add(m);
        }
        return out;
    }

    /** Lowercases and strips diacritics for fuzzy but accent-proof matching. */
    private static String normalize(String s) {
        // Lowercasing comes before NFD, then combining marks are removed. "ó" becomes "o".
        return Normalizer.normalize(s.toLowerCase(Locale.ROOT),
                Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    // ── Rendering ──────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        layout();

        // While closing, the open anim eases toward 0 and the parent is restored once it drops
        // below 0.04. This returns before pushMatrix, so no matrix is left pushed.
        float o = closing ? open.to(0, 20) : open.spring(1, 230, 21);
        if (closing && o < 0.04f) {
            field_22787.method_1507(parent);
            return;
        }
        ctx.method_51448().pushMatrix();
        // Closing shrinks further than opening grows. At o = 0.5 the panel is at 0.8 while closing
        // and 0.95 while opening.
        float s = closing ? 0.6f + 0.4f * o : 0.9f + 0.1f * o;
        // Scale about the screen centre: translate there, scale, translate back. The (1 - o) * 16
        // term lowers the panel by up to 16 px while it is not fully open.
        ctx.method_51448().translate(field_22789 / 2f, field_22790 / 2f + (1 - o) * 16);
        ctx.method_51448().scale(s, s);
        ctx.method_51448().translate(-field_22789 / 2f, -field_22790 / 2f);

        Render2D.shadow(ctx, px, py, pw, ph, 12, 8);
        Render2D.roundRect(ctx, px, py, pw, ph, 12, 0xF2161713);

        renderSidebar(ctx, mx, my);

        if (tab == Tab.MODS) {
            // One view drawer holds both the grid and the settings editor.
            float v = view.to(selected == null ? 0f : 1f, 16);
            if (v < 0.999f) {
                ctx.method_51448().pushMatrix();
                ctx.method_51448().translate(-v * 40, 0);
                // Past the halfway point the grid gets mx = -1, so cards sliding out behind the
                // editor show no hover.
                renderGrid(ctx, v > 0.5f ? -1 : mx, my, 1f - v);
                ctx.method_51448().popMatrix();
            }
            // selected is cleared the moment "back" is used, so the editor is not drawn while the
            // grid slides back in.
            if (v > 0.001f && selected != null) {
                ctx.method_51448().pushMatrix();
                ctx.method_51448().translate((1 - v) * 40, 0);
                renderModuleSettings(ctx, mx, my, v);
                ctx.method_51448().popMatrix();
            }
        } else {
            renderClientSettings(ctx, mx, my);
        }
        ctx.method_51448().popMatrix();
    }

    private void renderSidebar(class_332 ctx, int mx, int my) {
        Render2D.roundRect(ctx, px, py, SIDEBAR, ph, 12, 0xF211120F);
        // A square strip over the sidebar's right edge hides its rounded corners there, so the
        // sidebar meets the content area with a straight edge.
        ctx.method_25294(px + SIDEBAR - 12, py, px + SIDEBAR, py + ph, 0xF211120F);

        int target = tab == Tab.MODS ? py + 56 : py + 140;
        // -1 marks the first frame. The highlight snaps to its row instead of springing in from
        // the top.
        if (sideY.get() < 0) sideY.set(target);
        float ay = sideY.spring(target, 320, 24);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(0, ay);
        Render2D.roundRect(ctx, px + 6, 0, SIDEBAR - 12, 38, 8, 0xFF24261F);
        Render2D.roundRect(ctx, px + 2, 10, 3, 18, 1, Theme.accent());
        ctx.method_51448().popMatrix();

        // The mark breathes, like the rest of the UI.
        int lx = px + 27;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(lx, py + 26);
        ctx.method_51448().rotate((float) Math.sin(Anim.seconds() * 1.4) * 0.06f);
        Brand.mark(ctx, -14, -14, 28, 0xFF);
        ctx.method_51448().popMatrix();

        sidebarItem(ctx, "mods", "Mods", py + 56, tab == Tab.MODS, mx, my);
        sidebarItem(ctx, "hud", "Editar HUD", py + 98, false, mx, my);
        sidebarItem(ctx, "settings", "Ajustes", py + 140, tab == Tab.SETTINGS, mx, my);
    }

    private void sidebarItem(class_332 ctx, String icon, String label, int y, boolean active, int mx, int my) {
        int x = px + 6, w = SIDEBAR - 12, h = 38;
        boolean hover = Render2D.inside(mx, my, x, y, w, h);
        // Eased, not snapped: the grey washes in with the hover.
        float hv = sideHover.computeIfAbsent(label, k -> new Anim(0))
                .to(hover && !active ? 1f : 0f, 16);
        if (hv > 0.01f) Render2D.roundRect(ctx, x, y, w, h, 8, Theme.alpha(0xFF1B1C18, hv));

        // Icon and label are one unit — it's a button, not an icon plus separate
        // text. The icon nudges up by a pixel as the label arrives under it.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(px + SIDEBAR / 2f, y + 13 - hv * 1.5f);
        float pop = 1f + hv * 0.12f;
        ctx.method_51448().scale(pop, pop);
        Icons.drawSized(ctx, icon, -6, -6, 12, active ? Theme.accent() : Theme.mix(0xFFA9AA9E, 0xFFF1EFE7, hv));
        ctx.method_51448().popMatrix();
        // Only the drawn text is shortened. The hover anim is still keyed by the full label.
        String l = label.equals("Editar HUD") ? "HUD" : label;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(px + SIDEBAR / 2f, y + 25);
        ctx.method_51448().scale(0.8f, 0.8f);
        UiText.draw(ctx, l, -UiText.width(l) / 2, 0, active ? 0xFFF1EFE7 : 0xFFA9AA9E);
        ctx.method_51448().popMatrix();
    }

    private void renderHeader(class_332 ctx, int mx, int my, String title, String subtitle) {
        UiText.drawBold(ctx, title, cx, py + 16, 0xFFF1EFE7);
        if (subtitle != null)
            UiText.draw(ctx, subtitle, cx + UiText.width(title) + 8, py + 16, 0xFF6F7166);

        int bx = px + pw - 30, by = py + 10;
        boolean hover = Render2D.inside(mx, my, bx, by, 20, 20);
        Render2D.roundRect(ctx, bx, by, 20, 20, 6, hover ? 0xFFEF6A5A : 0xFF24261F);
        Icons.drawCentered(ctx, "close", bx + 10, by + 10, 1, 0xFFF1EFE7);
    }

    // ── Grid view ──────────────────────────────────────────────

    private void renderGrid(class_332 ctx, int mx, int my, float alpha) {
        long on = Modules.ALL.stream().filter(Module::isEnabled).count();
        renderHeader(ctx, mx, my, "Módulos", on + " de " + Modules.ALL.size() + " activos");

        // Search
        int sw = Math.min(170, cw / 3);
        int sx = px + pw - 38 - sw, sy = py + 10;
        // The box eases toward full contrast instead of swapping grey for white.
        float sf = searchAnim.to(searchFocused ? 1f : 0f, 16);
        Render2D.roundRect(ctx, sx, sy, sw, 20, 6, Theme.mix(0xFF24261F, 0xFF2E3028, sf));
        if (sf > 0.01f) Render2D.roundOutline(ctx, sx, sy, sw, 20, 6, Theme.alpha(Theme.accent(), sf));
        Icons.drawSized(ctx, "search", sx + 6, sy + 5, 10, 0xFF6F7166);
        String shown = query.isEmpty() && !searchFocused ? "Buscar…" : query;
        // The caret blinks every 500 ms and is drawn only while search has focus.
        boolean caret = searchFocused && System.currentTimeMillis() / 500 % 2 == 0;
        UiText.draw(ctx, UiText.fit(shown, sw - 30) + (caret ? "|" : ""), sx + 22, sy + 6,
                query.isEmpty() && !searchFocused ? 0xFF6F7166 : 0xFFF1EFE7);

        // Category chips: draw each chip at its position, and note where the
        // selected one sits so the accent "pill" can slide under it.
        int ay = py + 40;
        int ax = cx, aw = UiText.width("Todos") + 16;
        int xx = cx;
        for (int i = 0; i <= Category.values().length; i++) {
            String label = i == 0 ? "Todos" : Category.values()[i - 1].label;
            int w = UiText.width(label) + 16;
            if (i == 0 ? filter == null : filter == Category.values()[i - 1]) { ax = xx; aw = w; }
            xx += w + 4;
        }
        // chipX starts at -1, so the pill snaps into place on first draw instead of sliding from
        // the left edge.
        if (chipX.get() < 0) { chipX.set(ax); chipW.set(aw); }
        float pillX = chipX.spring(ax, 300, 24), pillW = chipW.spring(aw, 300, 24);

        // Draw order is chip bodies, then the pill, then the labels. The labels are drawn in a
        // second pass so the pill never hides them.
        int cxn = chip(ctx, "Todos", filter == null, cx, ay, mx, my);
        for (Category c : Category.values()) cxn = chip(ctx, c.label, filter == c, cxn, ay, mx, my);

        // The pill belongs *behind* the labels: selection must show, not cover.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(pillX, ay);
        Render2D.roundRect(ctx, 0, 0, Math.round(pillW), 18, 9, Theme.accent());
        ctx.method_51448().popMatrix();

        cxn = chipLabel(ctx, "Todos", filter == null, cx, ay);
        for (Category c : Category.values()) cxn = chipLabel(ctx, c.label, filter == c, cxn, ay);

        // Cards
        List<Module> mods = visibleModules();
        int top = py + 66, bottom = py + ph - 12;
        // At least two columns, each about 128 px wide. With cw = 498, (498 + 6) / 128 = 3
        // columns, and cardW = (498 - 12) / 3 = 162.
        int cols = Math.max(2, (cw + GAP) / 128);
        int cardW = (cw - GAP * (cols - 1)) / cols;
        // Scroll is measured against content height, so a panel taller than its
        // content simply can't scroll past the first row.
        int rows = (mods.size() + cols - 1) / cols;
        // With ph = 350 the band is 272 px tall. Three rows need 3 * 72 - 6 = 210 px, so maxScroll
        // is 0.
        float maxScroll = Math.max(0, rows * (CARD_H + GAP) - GAP - (bottom - top));
        // The target is clamped every frame. Wheel overshoot and a shorter filtered list are
        // pulled back into range.
        gridScroll = Math.max(0, Math.min(maxScroll, gridScroll));
        // Rubber scroll: the view eases to its target instead of jumping, so
        // wheel steps flow instead of stepping.
        float offF = gridScrollAnim.spring(gridScroll, 240, 26);
        int off = Math.round(offF);
        long since = System.currentTimeMillis() - gridEpoch;
        // Clip the scrolled layer, not the panel: the rounded background stays crisp.
        ctx.method_44379(cx - 4, top, cx + cw + 4, bottom);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(0, -offF);
        for (int i = 0; i < mods.size(); i++) {
            int col = i % cols, row = i / cols;
            int x = cx + col * (cardW + GAP);
            int y = top + row * (CARD_H + GAP);
            // Culling uses the eased offset, the one actually drawn, so cards entering mid-scroll
            // are not skipped.
            if (y - offF + CARD_H < top || y - offF > bottom) continue;
            // Each card starts 18 ms after the previous one and takes 300 ms to appear. Card 10
            // begins at 180 ms and is done at 480 ms.
            float appear = Anim.clamp01((since - i * 18) / 300f);
            // Outside the clip band the card gets mx = -1, so hidden cards never hover. my is
            // shifted by the scroll to match the translated layer.
            card(ctx, mods.get(i), x, y, cardW, my >= top && my < bottom ? mx : -1,
                    Math.round(my + offF), appear);
        }
        ctx.method_51448().popMatrix();
        ctx.method_44380();
        if (mods.isEmpty())
            UiText.drawCentered(ctx, "Nada coincide con «" + query + "»", cx + cw / 2, top + 40, 0xFF6F7166);

        // Scrollbar: a thin rail that only appears when there is something to scroll.
        if (maxScroll > 0) {
            int h = bottom - top;
            // The thumb is the visible fraction of the content, at least 20 px. With h = 272 and 6
            // rows, 272 * 272 / 432 gives 171 px.
            int barH = Math.max(20, Math.round((float) (h * h) / (rows * (CARD_H + GAP))));
            // The thumb follows the eased offset, so it moves in step with the cards.
            int barY = top + Math.round((h - barH) * (off / maxScroll));
            Render2D.roundRect(ctx, px + pw - 9, barY, 3, barH, 1, Theme.withAlpha(0xFFFFFF, 50));
        }
    }

    private int chip(class_332 ctx, String label, boolean active, int x, int y, int mx, int my) {
        int w = UiText.width(label) + 16;
        boolean hover = Render2D.inside(mx, my, x, y, w, 18);
        Render2D.roundRect(ctx, x, y, w, 18, 9, hover && !active ? 0xFF2E3028 : 0xFF24261F);
        return x + w + 4;
    }

    /** Draws just the label, above the chip body and pill. */
    private int chipLabel(class_332 ctx, String label, boolean active, int x, int y) {
        int w = UiText.width(label) + 16;
        UiText.draw(ctx, label, x + 8, y + 5, active ? Theme.inkOn(Theme.accent()) : 0xFFA9AA9E);
        return x + w + 4;
    }

    private void card(class_332 ctx, Module m, int x, int y, int w, int mx, int my, float appear) {
        // Cards whose stagger delay has not elapsed draw nothing.
        if (appear <= 0) return;
        boolean hover = Render2D.inside(mx, my, x, y, w, CARD_H);
        float hv = hoverAnim.computeIfAbsent(m, k -> new Anim(0)).to(hover ? 1f : 0f, 18);
        // A new anim starts at the module's current state, so the switch does not animate on first
        // sight.
        float on = switchAnim.computeIfAbsent(m, k -> new Anim(m.isEnabled() ? 1 : 0))
                .spring(m.isEnabled() ? 1 : 0, 280, 20);
        // The flash decays from 1, set when a card is clicked, back to 0.
        float flash = flashAnim.computeIfAbsent(m, k -> new Anim(0)).to(0, 4.5f);

        // Appearing cards ease upward and overshoot to their resting pose.
        float a = Anim.clamp01(appear * 1.4f);           // fade ahead of the rise
        float onC = Anim.clamp01(on);                    // spring can overshoot 1
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x + w / 2f, y + CARD_H / 2f + (1 - Anim.easeOut(appear)) * 14 - hv * 2);
        float sc = 0.96f + 0.04f * Anim.backOut(appear);
        ctx.method_51448().scale(sc, sc);
        ctx.method_51448().translate(-w / 2f, -CARD_H / 2f);

        int bg = Theme.mix(Theme.mix(0xFF1B1C18, 0xFF24261F, onC), 0xFF2E3028, hv * 0.6f);
        Render2D.roundRect(ctx, 0, 0, w, CARD_H, 9, Theme.alpha(bg, a));
        // The resting edge is a faint accent wash: a module that is on has an
        // accent presence even while the mouse is elsewhere, and it grows with
        // the switch animation instead of lighting up all at once.
        int edge = Theme.mix(Theme.mix(0x14F1EFE7, Theme.withAlpha(Theme.accent(), 55), onC),
                Theme.withAlpha(0xFFFFFF, 40), hv * 0.5f);
        Render2D.roundOutline(ctx, 0, 0, w, CARD_H, 9, Theme.alpha(edge, a));
        // The flash blooms around the whole card, not just its border, so a
        // toggle registers in peripheral vision.
        if (flash > 0.01f) {
            // The outline grows outward as the flash fades. At flash 0.5 it sits 3 px beyond the
            // card.
            int grow = Math.round((1 - flash) * 6);
            Render2D.roundOutline(ctx, -grow, -grow, w + grow * 2, CARD_H + grow * 2, 9 + grow,
                    Theme.withAlpha(Theme.accent(), Math.round(200 * flash * a)));
        }

        // Icon tile: graphite when off, accent when on.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(21, 21);
        float pop = 1f + flash * 0.25f + hv * 0.06f;
        ctx.method_51448().scale(pop, pop);
        Render2D.roundRect(ctx, -12, -12, 24, 24, 7,
                Theme.alpha(Theme.mix(Theme.withAlpha(0xFFFFFF, 12), Theme.withAlpha(Theme.accent(), 40), onC), a));
        Icons.drawSized(ctx, m.icon, -7, -7, 14,
                Theme.alpha(Theme.mix(0xFF6F7166, Theme.accent(), onC), a));
        ctx.method_51448().popMatrix();

        UiText.draw(ctx, UiText.fit(m.name, w - 40), 9, 48,
                Theme.alpha(Theme.mix(0xFFA9AA9E, 0xFFF1EFE7, onC), a));

        // The toggle gets the raw spring value so it can overshoot. The colours above use the
        // clamped onC.
        Widgets.toggle(ctx, w - 22 - 8, 46, on, hover, a);

        // Gear — only where settings live; it spins as it lights up.
        if (!m.settings.isEmpty()) {
            // mx and my are in the scrolled layer, not the card's local space. That is why the
            // test uses x and y while drawing uses local offsets.
            boolean gh = Render2D.inside(mx, my, x + w - 20, y + 4, 16, 16);
            float gv = gearAnim.computeIfAbsent(m, k -> new Anim(0)).to(gh ? 1f : 0f, 16);
            if (gv > 0.01f) Render2D.roundRect(ctx, w - 20, 4, 16, 16, 4, Theme.alpha(0xFF2E3028, gv * a));
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(w - 12, 12);
            // At full hover the gear has turned π/3, i.e. 60 degrees.
            ctx.method_51448().rotate(gv * (float) Math.PI / 3f);
            Icons.drawSized(ctx, "settings", -6, -6, 12, Theme.alpha(Theme.mix(0xFF6F7166, 0xFFF1EFE7, gv), a));
            ctx.method_51448().popMatrix();
        }
        ctx.method_51448().popMatrix();
    }

    // ── Settings view ──────────────────────────────────────────

    private void renderModuleSettings(class_332 ctx, int mx, int my, float v) {
        Module m = selected;

        // Header: back, title, category — and its own close control, so the
        // panel looks identical wherever you are in it.
        int bx = cx, by = py + 11;
        boolean bh = Render2D.inside(mx, my, bx, by, 18, 18);
        Render2D.roundRect(ctx, bx, by, 18, 18, 5, bh ? 0xFF2E3028 : 0xFF24261F);
        Icons.drawCentered(ctx, "back", bx + 9, by + 10, 1, 0xFFF1EFE7);
        UiText.drawBold(ctx, m.name, cx + 26, py + 16, 0xFFF1EFE7);
        UiText.draw(ctx, m.category.label, cx + 26 + UiText.width(m.name) + 8, py + 16, 0xFF6F7166);

        int closeX = px + pw - 30, closeY = py + 10;
        boolean ch = Render2D.inside(mx, my, closeX, closeY, 20, 20);
        Render2D.roundRect(ctx, closeX, closeY, 20, 20, 6, ch ? 0xFFEF6A5A : 0xFF24261F);
        Icons.drawCentered(ctx, "close", closeX + 10, closeY + 10, 1, 0xFFF1EFE7);

        // Hero: the module as a specimen — icon, name and a live switch.
        int hy = py + 40;
        Render2D.roundRect(ctx, cx, hy, cw, 46, 9, 0xFF1B1C18);
        // Same icon tile as the card.
        float heroOn = Anim.clamp01(switchAnim.computeIfAbsent(m, k -> new Anim(m.isEnabled() ? 1 : 0)).get());
        Render2D.roundRect(ctx, cx + 8, hy + 7, 32, 32, 8,
                Theme.mix(0xFF2E3028, Theme.accent(), heroOn));
        Icons.drawCentered(ctx, m.icon, cx + 24, hy + 23, 2,
                Theme.mix(0xFFA9AA9E, Theme.inkOn(Theme.accent()), heroOn));
        UiText.draw(ctx, m.isEnabled() ? "Activado" : "Desactivado", cx + 50, hy + 10,
                m.isEnabled() ? Theme.accent() : 0xFF6F7166);
        UiText.draw(ctx, UiText.fit(m.description, cw - 130), cx + 50, hy + 26, 0xFFA9AA9E);
        // The row eases, like every other switch — not the one place that snaps.
        float on = switchAnim.computeIfAbsent(m, k -> new Anim(m.isEnabled() ? 1 : 0))
                .to(m.isEnabled() ? 1 : 0, 16);
        Widgets.toggle(ctx, cx + cw - 22 - 12, hy + 17, on, Render2D.inside(mx, my, cx + cw - 40, hy, 40, 46));

        // Reset — scoped to this module.
        int rw = UiText.width("Restablecer") + 24;
        int rx = cx + cw - rw, ry = py + ph - 28;
        boolean rh = Render2D.inside(mx, my, rx, ry, rw, 18);
        Render2D.roundRect(ctx, rx, ry, rw, 18, 5, rh ? 0xFF2E3028 : 0xFF24261F);
        Icons.draw(ctx, "reset", rx + 5, ry + 3, 1, 0xFFA9AA9E);
        UiText.draw(ctx, "Restablecer", rx + 20, ry + 5, 0xFFA9AA9E);

        if (m instanceof HudModule) {
            String hint = "Muévelo en «Editar HUD»";
            UiText.draw(ctx, hint, cx, ry + 5, 0xFF6F7166);
        }

        // The placeholder appears only when there are no module settings and no scale row.
        if (m.settings.isEmpty() && scaleSetting == null) {
            UiText.draw(ctx, "Este módulo no tiene más ajustes.", cx + 8, py + 100, 0xFF6F7166);
        } else {
            list.render(ctx, cx, py + 92, cw, ph - 92 - 36, mx, my);
        }
    }

    /** Client-wide settings: profiles, the settings list and the bottom actions. */
    private void renderClientSettings(class_332 ctx, int mx, int my) {
        renderHeader(ctx, mx, my, "Ajustes", "Afectan a todo el cliente");

        // Profiles: the preset configs, as a row of buttons.
        UiText.draw(ctx, "Perfil del HUD", cx, py + 42, 0xFFA9AA9E);
        // Four profile buttons with three 6 px gaps. With cw = 498 each is 120 px.
        int profileW = (cw - 18) / 4;
        int profileY = py + 54;
        for (int i = 0; i < Modules.PROFILE_ORDER.size(); i++) {
            String name = Modules.PROFILE_ORDER.get(i);
            int bx = cx + i * (profileW + 6);
            boolean hover = Render2D.inside(mx, my, bx, profileY, profileW, 30);
            Render2D.roundRect(ctx, bx, profileY, profileW, 30, 8, hover ? 0xFF2E3028 : 0xFF24261F);
            // The icon appears only when the name leaves it room.
            boolean roomy = UiText.width(name) + 36 <= profileW;
            int tx = roomy ? bx + 26 : bx + 9;
            if (roomy) Icons.drawSized(ctx, "profiles", bx + 8, profileY + 9, 12,
                    hover ? Theme.accent() : 0xFF6F7166);
            UiText.draw(ctx, UiText.fit(name, profileW - (tx - bx) - 6), tx, profileY + 7, 0xFFF1EFE7);
            // Every name in PROFILE_ORDER needs an entry in PROFILES.
            String n = Modules.PROFILES.get(name).size() + " en pantalla";
            UiText.draw(ctx, UiText.fit(n, profileW - (tx - bx) - 6), tx, profileY + 18, 0xFF6F7166);
        }

        int bottom = py + ph - 34;
        list.render(ctx, cx, py + 92, cw, bottom - py - 98, mx, my);
        // Three buttons with two 6 px gaps. The click handler repeats this layout.
        int bw = (cw - 12) / 3, by = py + ph - 28;
        String[] labels = {"Editar HUD", "Restablecer posiciones", "Restablecer todo"};
        for (int i = 0; i < 3; i++) {
            int bx = cx + i * (bw + 6);
            Widgets.button(ctx, bx, by, bw, 20, UiText.fit(labels[i], bw - 10),
                    Render2D.inside(mx, my, bx, by, bw, 20), i == 0);
        }
    }

    // ── Input ──────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mx, double my, int button) {
        layout();
        // A click outside the panel closes it. method_25419 may only start the exit animation.
        if (!Render2D.inside(mx, my, px, py, pw, ph)) { method_25419(); return true; }
        // Every click inside drops search focus first. Clicking the box focuses it again in
        // clickGrid.
        searchFocused = false;

        // The whole sidebar column swallows clicks, even between items.
        if (mx < px + SIDEBAR) {
            if (Render2D.inside(mx, my, px + 6, py + 56, SIDEBAR - 12, 38)) switchTab(Tab.MODS);
            else if (Render2D.inside(mx, my, px + 6, py + 98, SIDEBAR - 12, 38)) field_22787.method_1507(new HudEditorScreen(this));
            else if (Render2D.inside(mx, my, px + 6, py + 140, SIDEBAR - 12, 38)) switchTab(Tab.SETTINGS);
            return true;
        }
        // The panel's own close button — present in every view.
        if (Render2D.inside(mx, my, px + pw - 30, py + 10, 20, 20)) { method_25419(); return true; }

        if (tab == Tab.SETTINGS) {
            // Profiles first, so a click on a preset can't also hit the list
            // scrolled beneath it.
            int profileW = (cw - 18) / 4, profileY = py + 54;
            // The column comes from integer division, so clicks in a gap count for the button to
            // its left. mx >= cx keeps i from going negative.
            if (my >= profileY && my < profileY + 30 && mx >= cx) {
                int i = (int) ((mx - cx) / (profileW + 6));
                if (i >= 0 && i < Modules.PROFILE_ORDER.size())
                    Modules.applyProfile(Modules.PROFILE_ORDER.get(i));
                // Clicks in the row past the last profile are swallowed too, so they never reach
                // the list.
                return true;
            }
            int bw = (cw - 12) / 3, by = py + ph - 28;
            if (my >= by && my < by + 20) {
                // Left of cx, i is negative. Only 0, 1 and 2 act, and the click is consumed
                // regardless.
                int i = (int) Math.floor((mx - cx) / (bw + 6));
                if (i == 0) field_22787.method_1507(new HudEditorScreen(this));
                if (i == 1) Modules.HUD.forEach(HudModule::resetPosition);
                // Resets every module and every client-wide setting.
                if (i == 2) { Modules.ALL.forEach(Module::resetAll); ClientSettings.ALL.forEach(Setting::reset); }
                return true;
            }
            return list.mouseClicked(mx, my, button);
        }

        // Either sub-page of the drawer is live; route to whichever is showing.
        if (selected != null) return clickModuleSettings(mx, my, button);
        return clickGrid(mx, my, button);
    }

    private boolean clickGrid(double mx, double my, int button) {
        // Search
        int sw = Math.min(170, cw / 3), sx = px + pw - 38 - sw;
        if (Render2D.inside(mx, my, sx, py + 10, sw, 20)) { searchFocused = true; return true; }

        // Chips
        int chipX = cx, ay = py + 40;
        int w = UiText.width("Todos") + 16;
        if (Render2D.inside(mx, my, chipX, ay, w, 18)) { filter = null; gridEpoch = System.currentTimeMillis(); return true; }
        chipX += w + 4;
        for (Category c : Category.values()) {
            w = UiText.width(c.label) + 16;
            // Clicking the active category toggles back to all. Scroll resets and the cards replay
            // their entrance.
            if (Render2D.inside(mx, my, chipX, ay, w, 18)) { filter = filter == c ? null : c; gridScroll = 0; gridEpoch = System.currentTimeMillis(); return true; }
            chipX += w + 4;
        }

        // Cards
        List<Module> mods = visibleModules();
        int top = py + 66, bottom = py + ph - 12;
        // Clicks above or below the card band are not consumed here.
        if (my < top || my > bottom) return false;
        int cols = Math.max(2, (cw + GAP) / 128);
        int cardW = (cw - GAP * (cols - 1)) / cols;
        // Card clicks resolve against what is *drawn*, which is the eased view
        // position — not the target — or hits would land a card off mid-flight.
        float off = gridScrollAnim.get();
        for (int i = 0; i < mods.size(); i++) {
            int x = cx + (i % cols) * (cardW + GAP);
            int y = Math.round(top + (i / cols) * (CARD_H + GAP) - off);
            if (!Render2D.inside(mx, my, x, y, cardW, CARD_H)) continue;
            Module m = mods.get(i);
            // The gear's hit area is 20 px, wider than its 16 px drawing. Modules without settings
            // have none.
            boolean gear = !m.settings.isEmpty() && Render2D.inside(mx, my, x + cardW - 22, y + 2, 20, 20);
            // Right-click opens the editor even for a module with no settings. A toggle starts the
            // flash at full strength.
            if (button == 1 || gear) openModule(m); else { m.toggle(); flashAnim.computeIfAbsent(m, k -> new Anim(0)).set(1); }
            return true;
        }
        return false;
    }

    private boolean clickModuleSettings(double mx, double my, int button) {
        if (Render2D.inside(mx, my, cx, py + 11, 18, 18)) { selected = null; return true; }
        int hy = py + 40;
        // The whole hero row acts as the switch.
        if (Render2D.inside(mx, my, cx, hy, cw, 46)) { selected.toggle(); return true; }

        int rw = UiText.width("Restablecer") + 24;
        if (Render2D.inside(mx, my, cx + cw - rw, py + ph - 28, rw, 18)) {
            // Scale is reset separately from the settings. openModule then rebuilds the list so
            // the scale row reads 100 %.
            selected.settings.forEach(Setting::reset);
            if (selected instanceof HudModule h) h.scale = 1f;
            openModule(selected);
            return true;
        }

        return list.mouseClicked(mx, my, button);
    }

    private void switchTab(Tab t) {
        tab = t;
        selected = null;
        // The module editor is closed and the drawer is back on the grid.
        view.set(0);                      // the drawer always opens on the grid
        gridEpoch = System.currentTimeMillis();
        // The shared list now holds a copy of the client settings. openModule swaps module
        // settings back in when needed.
        if (t == Tab.SETTINGS) list.setSettings(new ArrayList<>(ClientSettings.ALL));
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        // A drag in progress in the list takes precedence.
        return list.mouseDragged(mx) || super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int button) { list.mouseReleased(); return super.method_25406(mx, my, button); }

    @Override
    public boolean method_25401(double mx, double my, double horizontal, double vertical) {
        // The wheel moves the *target*; the view animates to it.
        if (tab == Tab.MODS && selected == null) { gridScroll -= (float) vertical * 30; return true; }
        return list.mouseScrolled(mx, my, vertical);
    }

    @Override
    public boolean method_25404(int key, int code, int mods) {
        // Escape inside the editor goes back to the grid. Otherwise the superclass handles it,
        // which closes via method_25419.
        if (key == GLFW.GLFW_KEY_ESCAPE && selected != null) { selected = null; return true; }
        if (tab == Tab.MODS && selected == null) {
            // Backspace edits the query even when the box is not focused.
            if (key == GLFW.GLFW_KEY_BACKSPACE && !query.isEmpty()) { query = query.substring(0, query.length() - 1); return true; }
            // Ctrl+F focuses search — the conventional way to find something.
            if ((mods & GLFW.GLFW_MOD_CONTROL) != 0 && key == GLFW.GLFW_KEY_F) {
                searchFocused = true;
                return true;
            }
        }
        return super.method_25404(key, code, mods);
    }

    @Override
    public boolean method_25400(char chr, int mods) {
        // Control characters are ignored and the query stops at 24 chars. Typing anywhere in the
        // grid goes to search and jumps back to the first row.
        if (tab == Tab.MODS && selected == null && chr >= 32 && query.length() < 24) {
            searchFocused = true;           // typing takes focus
            query = query + chr;
            gridScroll = 0;
            return true;
        }
        return false;
    }

    @Override
    public void method_25432() { Modules.save(); }          // one write for the whole session

    @Override
    public void method_25419() {
        // With animations on, the first close starts the exit; rendering finishes it.
        if (closing || !ClientSettings.ANIMATIONS.get()) field_22787.method_1507(parent);
        else closing = true;
    }

    // The game keeps running behind the menu.
    @Override
    public boolean method_25421() { return false; }
}
