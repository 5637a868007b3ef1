/*
 * Draws an animated menu screen and sends clicks on its buttons to their actions. The constructor
 * builds three main buttons and three small ones and seeds the drifting dots. method_25426 resets
 * the animations and the pending action. Each method_25394 call advances the animations and lays
 * out the backdrop, wordmark, tagline, button stack, small row and footer from shared geometry
 * helpers. method_25402 recomputes that same layout to find the clicked button, records its index
 * and either runs its action at once or stores it in leaving; a later frame runs the stored action
 * once the leave fade passes 0.96.
 */
package gg.calvevo.hud.ui.screen;

import gg.calvevo.hud.ClientSettings;
import gg.calvevo.hud.ui.Anim;
import gg.calvevo.hud.ui.Brand;
import gg.calvevo.hud.ui.Icons;
import gg.calvevo.hud.ui.Render2D;
import gg.calvevo.hud.ui.Theme;
import gg.calvevo.hud.ui.UiText;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Random;

import net.minecraft.class_155;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_4749;
import net.minecraft.class_500;
import net.minecraft.class_526;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

/**
 * The SWEAT title screen: the wordmark, a left-aligned three-button stack,
 * a row of three small actions, the signed-in player, an optional clock and
 * a dim footer.
 */
public final class TitleScreen extends class_437 {
    /**
     * Hours and minutes are formatted separately so the colon between them can be drawn in its own
     * colour.
     */
    private static final DateTimeFormatter HOURS = DateTimeFormatter.ofPattern("HH");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("mm");
    /**
     * Spanish long date: weekday name, day number, "de", then month name, with names in lower
     * case; clock() passes the result through capitalize to raise the first letter.
     */
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", Locale.forLanguageTag("es"));

    /**
     * Width of every main button, used both for drawing and for hit testing in method_25402.
     */
    private static final int MW = 184;
    private static final int PRIMARY_H = 26;
    private static final int ROW_H = 24;
    private static final int ROW_GAP = 3;
    private static final int SMALL_H = 20;
    private static final int SMALL_GAP = 4;
    private static final int MOTES = 22;

    /**
     * One button: its label, the icon name passed to Icons, and the action to run when clicked.
     */
    private record Btn(String label, String icon, Runnable action) {}

    private final Btn[] main;
    private final Btn[] small;

    private final Anim intro = new Anim(0);
    private final Anim leave = new Anim(0);
    private final Anim press = new Anim(0);
    /**
     * Hover easing per button index, where 0–2 are the main buttons and 3–5 the small ones,
     * matching the indices passed to hoverFor.
     */
    private final Anim[] hover = new Anim[8];
    /**
     * Time in milliseconds when the hover on each index began; only index 0 is read, by the sweep
     * in primary().
     */
    private final long[] hoverSince = new long[8];

    /**
     * Action waiting for the leave fade to finish; while it is non-null, clicks are swallowed and
     * hover targets drop to 0.
     */
    private Runnable leaving;
    /**
     * Index of the last clicked button, or -1; it selects which button takes the press squash.
     */
    private int pressed = -1;
    /** The signed-in account's skin, looked up on init; {@code null} until then. */
    private class_8685 skin;

    public TitleScreen() {
        super(class_2561.method_43470("SWEAT"));
        main = new Btn[]{
                new Btn("Un jugador", "play", () -> field_22787.method_1507(new class_526(this))),
                new Btn("Multijugador", "globe", () -> field_22787.method_1507(
                        field_22787.field_1690.field_21840
                                ? new class_500(this)
                                : new class_4749(this))
                ),
                new Btn("Opciones", "settings", () -> field_22787.method_1507(new class_429(this, field_22787.field_1690))),
        };
        // go() compares against small[2].action by reference, so the exit entry must stay third in
        // this array.
        small = new Btn[]{
                new Btn("Módulos", "mods", () -> field_22787.method_1507(new MenuScreen(this))),
                new Btn("HUD", "hud", () -> field_22787.method_1507(new HudEditorScreen(this))),
                new Btn("Salir", "door", () -> field_22787.method_1592()),
        };
        // Every hover slot needs an Anim before the first frame, because hoverFor dereferences it.
        for (int i = 0; i < hover.length; i++) hover[i] = new Anim(0);
        // motes is declared further down, but instance field initialisers run before this
        // constructor body, so the array already exists here. The fixed seed gives the same dot
        // layout every time the screen is built.
        Random r = new Random(7L);
        for (float[] m : motes) {
            m[0] = r.nextFloat();
            m[1] = r.nextFloat();
            // Speed lands in 6–16 px per second and size in 0.4–1.4, the scale factor applied to
            // each dot.
            m[2] = 6 + r.nextFloat() * 10;
            m[3] = 0.4f + r.nextFloat();
        }
    }

    @Override
    protected void method_25426() {
        // The skin is looked up again on each call, and the resets let the intro play again
        // whenever this method runs.
        skin = field_22787.method_1582().method_52862(field_22787.method_53462());
        intro.set(0);
        leave.set(0);
        leaving = null;
        pressed = -1;
    }

    // ---- geometry ---------------------------------------------------------

    private int left() {
        // 7% of the width with a floor of 22; for a width of 854 that gives round(59.78) = 60.
        return Math.max(22, Math.round(field_22789 * 0.07f));
    }

    private float wordWidth() {
        // A quarter of the width, clamped to 118–200 px; a width of 640 gives 160.
        return Math.max(118f, Math.min(200f, field_22789 * 0.25f));
    }

    private int menuHeight() {
        // 26 + 3 + (24 + 3) * 2 + 9 + 20 = 112, matching the y steps used in render and in
        // method_25402.
        return PRIMARY_H + ROW_GAP + (ROW_H + ROW_GAP) * 2 + 9 + SMALL_H;
    }

    /** Top of the logo+tagline block, chosen so logo … menu … is vertically centred. */
    private int blockTop() {
        // Block height is wordmark height + 34 + menu height. If the wordmark were 40 tall on a
        // 480-high screen: 40 + 34 + 112 = 186, so the top is (480 − 186) / 2 − 8 = 139.
        int block = Math.round(wordWidth() / Brand.WORD_ASPECT) + 34 + menuHeight();
        return Math.max(14, (field_22790 - block) / 2 - 8);
    }

    private int menuTop() {
        // Repeats blockTop's first terms, so the menu starts 34 px below the bottom of the
        // wordmark.
        return blockTop() + Math.round(wordWidth() / Brand.WORD_ASPECT) + 34;
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** Fade + rise, staggered by section, reversed by {@link #leave} when leaving. The
     *  {@link Anim#backOut} arrival overshoots, so the staged value is clamped to
     *  [0, 1.08] before multiplying into the leave fade. */
    private float stagger(float intro, float index) {
        // Each section starts 0.13 later on the 1.8x-sped intro; with intro 0.5 and index 2,
        // clamp01(0.9 − 0.26) = 0.64 before easing.
        float t = Anim.backOut(Anim.clamp01(intro * 1.8f - index * 0.13f));
        return Math.max(0f, Math.min(1.08f, t)) * (1f - leave.get());
    }

    private static float alphaOf(float k) {
        return Anim.clamp01(k);
    }

    // ---- render -----------------------------------------------------------

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        // t and out feed every stagger and fade drawn below, so they are advanced before anything
        // is drawn.
        float t = intro.to(1f, 3.2f);
        float out = leave.to(leaving == null ? 0f : 1f, 16f);
        // Pulls the press value back toward 0, so a click's squash decays over the next frames.
        press.spring(0f, 400f, 18f);

        // leaving is cleared before running the action, so it runs exactly once; returning skips
        // drawing this frame.
        if (leaving != null && out > 0.96f) {
            Runnable r = leaving;
            leaving = null;
            r.run();
            return;
        }

        float secs = Anim.seconds();

        // Backdrop: a dark field on the left fading out to the right with a
        // quadratic falloff, drawn in 2px columns.
        int fade = Math.round(field_22789 * 0.62f);
        // Alpha falls off with the square of distance; halfway across the faded area k is 0.5,
        // giving round(215 * 0.25) = 54.
        for (int x = 0; x < fade; x += 2) {
            float k = 1f - (float) x / fade;
            ctx.method_25294(x, 0, x + 2, field_22790, Theme.withAlpha(0x0C0D0A, Math.round(215 * k * k)));
        }
        // Shade behind the footer, drawn before the brand and the menu.
        ctx.method_25296(0, field_22790 - 60, field_22789, field_22790, 0, 0x80000000);
        motes(ctx, secs, t);

        int x0 = left();
        float ww = wordWidth();
        int top = blockTop();

        // Wordmark, bobbing slightly, with a drip every 5.5 seconds.
        float k0 = stagger(t, 0);
        float dwell = 5.5f;
        float phase = secs % dwell;
        // phase runs 0–5.5 s; drip climbs 0 to 1 over the first 1.7 s, and after that −1 is
        // passed, so no drip is drawn for the rest of the cycle.
        float drip = phase / 1.7f;
        ctx.method_51448().pushMatrix();
        // Slides in from 18 px to the left as k0 rises, and bobs vertically by up to 0.8 px.
        ctx.method_51448().translate((1f - k0) * -18f, (float) Math.sin(secs * 1.3) * 0.8f);
        // The returned height places the tagline 10 px below the wordmark.
        float wh = Brand.wordmark(ctx, x0, top, ww, Math.round(255 * alphaOf(k0)),
                drip <= 1f ? drip : -1f);
        ctx.method_51448().popMatrix();

        // Tagline — dim, the descriptor rather than a second logo.
        float k1 = stagger(t, 1);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate((1f - k1) * -18f, 0f);
        String tagline = "Cliente PvP para " + class_155.method_16673().comp_4025();
        UiText.draw(ctx, tagline, x0 + 2, Math.round(top + wh + 10), Theme.alpha(0xFFA9AA9E, alphaOf(k1)));
        ctx.method_51448().popMatrix();

        // The menu stack.
        int y = menuTop();
        // The first main button is drawn as the large primary and the rest as rows; the y step
        // must stay identical to method_25402 or clicks miss.
        for (int i = 0; i < main.length; i++) {
            float k = stagger(t, i + 2);
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate((1f - k) * -22f, 0f);
            if (i == 0) primary(ctx, main[i], x0, y, mx, my, k);
            else row(ctx, main[i], i, x0, y, mx, my, k);
            ctx.method_51448().popMatrix();
            y += (i == 0 ? PRIMARY_H : ROW_H) + ROW_GAP;
        }

        // Small actions — three across.
        y += 9;
        // Three 58 px buttons with 4 px gaps span 182 px, inside the 184 px main width.
        int sw = 58;
        for (int i = 0; i < small.length; i++) {
            // Stagger indices 5, 5.4 and 5.8 make the small buttons arrive in quick succession.
            float k = stagger(t, 5 + i * 0.4f);
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(0f, (1f - k) * 10f);
            // Hover index 3 + i keeps these clear of the main buttons' slots; the third button
            // gets the danger style.
            smallButton(ctx, small[i], 3 + i, x0 + i * (sw + SMALL_GAP), y, sw, mx, my, i == 2, k);
            ctx.method_51448().popMatrix();
        }

        // Footer: the player, the optional clock and the version line, dim.
        player(ctx, x0, field_22790 - 34, stagger(t, 7));
        if (ClientSettings.TITLE_CLOCK.get()) {
            // Uses section 1 timing, so the clock arrives together with the tagline.
            clock(ctx, stagger(t, 1), secs);
        }
        String foot = "SWEAT Client 2.0  ·  Copyright Mojang AB. Do not distribute!";
        // Right-aligned with the same margin as the left column.
        UiText.draw(ctx, foot, field_22789 - UiText.width(foot) - x0, field_22790 - 18,
                Theme.withAlpha(0xFFFFFF, Math.round(110 * alphaOf(stagger(t, 8)))));
    }

    /** Slow rising motes, as texture: each mote is {x, phase, speed, size}, fading out
     *  near the top and bottom edges. */
    private final float[][] motes = new float[MOTES][4];

    private void motes(class_332 ctx, float secs, float t) {
        for (float[] m : motes) {
            float travel = field_22790 + 20;
            // travel is the screen height plus 20, so y wraps from height + 10 up to −10. For
            // height 480, speed 10, phase 0.2 and 3 s: (30 + 100) % 500 = 130, giving y = 490 −
            // 130 = 360.
            float y = field_22790 + 10 - (secs * m[2] + m[1] * travel) % travel;
            float x = m[0] * field_22789 + (float) Math.sin(secs * 0.6 + m[1] * 12) * 8;
            // Full strength beyond 60 px from either edge; below the bottom edge the value goes
            // negative and is clamped to 0 on the next line.
            float edge = Math.min(1f, Math.min(y / 60f, (field_22790 - y) / 60f));
            int a = Math.round(70 * m[3] * Math.max(0, edge) * t * (1f - leave.get()));
            // Dots with alpha of 2 or less are skipped rather than drawn.
            if (a > 2) {
                ctx.method_51448().pushMatrix();
                ctx.method_51448().translate(x, y);
                ctx.method_51448().scale(m[3], m[3]);
                Render2D.circle(ctx, 0, 0, 2, Theme.withAlpha(0xFFFFFF, a));
                ctx.method_51448().popMatrix();
            }
        }
    }

    /** The current account in the corner: skin face + name — who is about to play. */
    private void player(class_332 ctx, int x, int y, float k) {
        int a = Math.round(255 * alphaOf(k));
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(0f, (1f - k) * 12f);
        Render2D.roundRect(ctx, x, y, 20, 20, 5, Theme.withAlpha(0x2E3028, a));
        // The face is drawn only once the skin exists and the fade is past 20 of 255.
        if (skin != null && a > 20) {
            class_7532.method_52722(ctx, skin, x + 2, y + 2, 16);
        }
        UiText.draw(ctx, "Jugando como", x + 27, y + 1, Theme.withAlpha(0x6F7166, a));
        UiText.drawBold(ctx, field_22787.method_1548().method_1676(), x + 27, y + 11, Theme.withAlpha(0xF1EFE7, a));
        ctx.method_51448().popMatrix();
    }

    /** The clock at the top right: hours and minutes with a colon in the accent that
     *  breathes, the date beneath. */
    private void clock(class_332 ctx, float k, float secs) {
        LocalDateTime now = LocalDateTime.now();
        String hh = now.format(HOURS), mm = now.format(MINUTES);
        String date = capitalize(now.format(DATE));
        int right = field_22789 - left();
        int a = Math.round(255 * alphaOf(k));
        float s = 0.72f;
        float wh = UiText.widthBig(hh) * s, wc = UiText.widthBig(":") * s, wm = UiText.widthBig(mm) * s;
        // The hours, colon and minutes group is placed so that its right edge meets the right
        // margin.
        float x = right - wh - wc - wm;
        // Dark band across the top 64 px, fading to transparent downward, behind the clock.
        ctx.method_25296(0, 0, field_22789, 64, Theme.withAlpha(0, Math.round(128 * alphaOf(k))), 0);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(0f, (1f - k) * -10f);
        UiText.drawBig(ctx, hh, x, 12, s, Theme.withAlpha(0xF1EFE7, a));
        // Colon breathes between dim and full accent.
        float colon = 0.45f + 0.55f * (0.5f + 0.5f * (float) Math.cos(secs * Math.PI));
        UiText.drawBig(ctx, ":", x + wh, 11, s, Theme.withAlpha(Theme.accent(), Math.round(a * colon)));
        UiText.drawBig(ctx, mm, x + wh + wc, 12, s, Theme.withAlpha(0xF1EFE7, a));
        UiText.draw(ctx, date, right - UiText.width(date), 34,
                Theme.withAlpha(0xF1EFE7, Math.round(a * 0.8f)));
        ctx.method_51448().popMatrix();
    }

    private float hoverFor(int i, boolean over) {
        // The start time keeps refreshing while the pointer is over and the ease is still below
        // 0.05, so it marks the start of a new hover rather than a continuing one.
        if (over && hover[i].get() < 0.05f) hoverSince[i] = System.currentTimeMillis();
        return hover[i].to(over && leaving == null ? 1f : 0f, 14f);
    }

    private void primary(class_332 ctx, Btn b, int x, int y, int mx, int my, float k) {
        boolean over = Render2D.inside(mx, my, x, y, MW, PRIMARY_H);
        float hv = hoverFor(0, over);
        float a = alphaOf(k);
        // Only the clicked button squashes; the others read 0.
        float squash = pressed == 0 ? press.get() : 0f;

        ctx.method_51448().pushMatrix();
        // Lifts by up to 1 px on hover and scales about the button centre, narrowing by 4% and
        // flattening by 8% at full press.
        ctx.method_51448().translate(x + MW / 2f, y + PRIMARY_H / 2f - hv);
        ctx.method_51448().scale(1f - squash * 0.04f, 1f - squash * 0.08f);
        ctx.method_51448().translate(-MW / 2f, -PRIMARY_H / 2f);

        // A flat two-tone: a darkened lower edge under the accent face. On hover the
        // face brightens slightly.
        Render2D.roundRect(ctx, 0, 1 + Math.round(hv), MW, PRIMARY_H, 6,
                Theme.alpha(Theme.mix(Theme.accent(), 0xFF000000, 0.55f), a));
        Render2D.roundRect(ctx, 0, 0, MW, PRIMARY_H, 6,
                Theme.alpha(Theme.mix(Theme.accent(), 0xFFFFFFFF, hv * 0.12f), a));

        // The sweep is light travelling ACROSS the surface, not a stripe painted on it.
        // It is born when the hover begins (per-button stamp, reset on every rising
        // edge), crosses once, and stops.
        float sweep = (System.currentTimeMillis() - hoverSince[0]) / 650f;
        if (hv > 0.05f && sweep < 1f) {
            float t = Anim.easeInOut(sweep);
            // The band travels from 30 px left of the button to 30 px past its right edge.
            float sx = -30f + (MW + 60f) * t;
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(sx, 0f);
            for (int i = 0; i < 12; i++) {
                // Twelve 1.5 px columns with alpha peaking at the middle: column 6 gets 70 * hv *
                // a, column 3 half of that, column 0 none.
                int sa = Math.round(70 * hv * a * (1f - Math.abs(i - 6) / 6f));
                // A column is drawn only while it lies inside the face.
                int x0 = Math.round(i * 1.5f),
                    x1 = Math.round(i * 1.5f + 1.5f);
                if (sx + x1 > 3 && sx + x0 < MW - 3) ctx.method_25294(x0, 2, x1, PRIMARY_H - 2, Theme.withAlpha(0xFFFFFF, sa));
            }
            ctx.method_51448().popMatrix();
        }

        // The label colour comes from the accent's own luminance, so it stays readable
        // on light and dark accents alike.
        int ink = Theme.alpha(Theme.inkOn(Theme.accent()), a);
        Icons.drawSized(ctx, b.icon, 10 + hv * 2, 7, 12, ink);
        UiText.drawBold(ctx, b.label, 29, 9, ink);
        Icons.drawSized(ctx, "chevron", MW - 20 + hv * 4, 8, 10, Theme.alpha(ink, 0.6f + 0.4f * hv));
        ctx.method_51448().popMatrix();
    }

    private void row(class_332 ctx, Btn b, int index, int x, int y, int mx, int my, float k) {
        boolean over = Render2D.inside(mx, my, x, y, MW, ROW_H);
        float hv = hoverFor(index, over);
        float a = alphaOf(k);

        if (hv > 0.01f) {
            // The hover fill grows out from the left edge, with an accent bar beside it.
            int w = Math.max(8, Math.round(MW * Anim.easeOut(hv)));
            Render2D.roundRect(ctx, x, y, w, ROW_H, 6, Theme.withAlpha(0x24261F, Math.round(200 * hv * a)));
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(x, y + ROW_H / 2f);
            // The accent bar grows vertically from the row's centre as hover rises.
            ctx.method_51448().scale(1f, hv);
            Render2D.roundRect(ctx, 0, -6, 2, 12, 1, Theme.alpha(Theme.accent(), a));
            ctx.method_51448().popMatrix();
        }

        float squash = pressed == index ? press.get() : 0f;
        ctx.method_51448().pushMatrix();
        // Content shifts right by up to 4 px on hover and by up to another 2 px while pressed.
        ctx.method_51448().translate(x + 4 * hv + squash * 2, y);
        Icons.drawSized(ctx, b.icon, 10, 6, 12, Theme.alpha(Theme.mix(0xFFA9AA9E, Theme.accent(), hv), a));
        UiText.drawBold(ctx, b.label, 29, 8, Theme.alpha(0xFFF1EFE7, a));
        ctx.method_51448().popMatrix();
    }

    private void smallButton(class_332 ctx, Btn b, int index, int x, int y, int w,
                             int mx, int my, boolean danger, float k) {
        boolean over = Render2D.inside(mx, my, x, y, w, SMALL_H);
        float hv = hoverFor(index, over);
        float a = alphaOf(k);

        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(0f, -hv * 1.5f);
        // The danger button fades toward a translucent red fill; the others fade toward dark grey.
        int fill = danger ? Theme.withAlpha(0xEF6A5A, 70) : Theme.withAlpha(0x24261F, 220);
        Render2D.roundRect(ctx, x, y, w, SMALL_H, 5, Theme.alpha(Theme.mix(Theme.withAlpha(0x0C0D0A, 120), fill, hv), a));
        Render2D.roundOutline(ctx, x, y, w, SMALL_H, 5,
                Theme.alpha(Theme.mix(Theme.withAlpha(0xFFFFFF, 26), Theme.withAlpha(0xFFFFFF, 60), hv), a));

        // Icon and label, centred as a group in the button; the icon wobbles on hover.
        int lw = UiText.width(b.label);
        // The group is label width + 14, made of a 10 px icon and a 4 px gap. With a 30 px label
        // in a 58 px button, start is x + 7.
        int start = x + (w - lw - 14) / 2;
        int ink = Theme.alpha(danger ? Theme.mix(0xFFA9AA9E, 0xFFEF6A5A, hv)
                : Theme.mix(0xFFA9AA9E, Theme.accent(), hv), a);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(start + 5, y + 10f);
        // sin(hv·π) is zero at rest and at full hover and peaks at 0.25 rad midway, so the icon
        // tilts only while the hover is changing.
        ctx.method_51448().rotate((float) Math.sin(hv * Math.PI) * 0.25f);
        Icons.drawSized(ctx, b.icon, -5, -5, 10, ink);
        ctx.method_51448().popMatrix();
        UiText.draw(ctx, b.label, start + 14, y + 6 + 1,
                Theme.alpha(0xFFF1EFE7, a));
        ctx.method_51448().popMatrix();
    }

    // ---- actions ----------------------------------------------------------

    private void go(int index, Runnable action) {
        pressed = index;
        press.set(1f);
        // Matched by reference to the third small button's action, which runs immediately; every
        // other action waits in leaving for the fade.
        if (action == small[2].action) action.run(); // Salir runs at once, without the leave animation
        else leaving = action;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Clicks are swallowed while a leave fade is in progress.
        if (leaving != null) return true;
        int x0 = left();
        int y = menuTop();
        // The walk uses the same left edge, top, heights and gaps as method_25394, so each hit box
        // lines up with its drawn button.
        for (int i = 0; i < main.length; i++) {
            int h = i == 0 ? PRIMARY_H : ROW_H;
            if (Render2D.inside(mx, my, x0, y, MW, h)) {
                go(i, main[i].action);
                return true;
            }
            y += h + ROW_GAP;
        }
        y += 9;
        int sw = 58;
        for (int i = 0; i < small.length; i++) {
            // The small buttons share one row, so only x changes between them; their index is 3 +
            // i, as in render.
            if (Render2D.inside(mx, my, x0 + i * (sw + SMALL_GAP), y, sw, SMALL_H)) {
                go(3 + i, small[i].action);
                return true;
            }
        }
        // Clicks that hit no button fall through to the superclass handler.
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
