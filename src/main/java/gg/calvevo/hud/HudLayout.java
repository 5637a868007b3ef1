package gg.calvevo.hud;

import gg.calvevo.hud.module.HudModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-places enabled HUD modules that have no saved position, keeping them
 * clear of each other and of the vanilla HUD (hotbar, the bottom-left area
 * and the status effect icons).
 */
public final class HudLayout {

    private static final int MARGIN = 4;
    private static final int GAP = 2;

    private HudLayout() {}

    private record Rect(int x, int y, int w, int h) {
        boolean overlaps(Rect other) {
            // GAP widens both rectangles, so boxes closer than 2 px also count as overlapping.
            // With x=0, w=10, a box at x=11 overlaps and a box at x=12 does not.
            return x < other.x + other.w + GAP && other.x < x + w + GAP
                    && y < other.y + other.h + GAP && other.y < y + h + GAP;
        }
    }

    private static Rect rect(HudModule m, int sw, int sh) {
        return new Rect(m.screenX(sw), m.screenY(sh),
                Math.round(m.width(true) * m.scale), Math.round(m.height(true) * m.scale));
    }

    /** Place every enabled-but-unplaced module without overlapping anything. */
    public static void ensure(int sw, int sh) {
        boolean any = false;
        // The layout is only rebuilt when some enabled module still lacks a position.
        for (HudModule m : Modules.HUD) if (m.isEnabled() && !m.placed) any = true;
        if (!any) return;

        List<Rect> taken = new ArrayList<>();
        // Modules that are already placed are reserved first, so new ones flow around them.
        for (HudModule m : Modules.HUD) if (m.isEnabled() && m.placed) taken.add(rect(m, sw, sh));
        // Vanilla HUD to steer clear of.
        taken.add(new Rect(sw / 2 - 91, sh - 40, 182, 40)); // hotbar + hearts row
        // The width stops short of the hotbar's left edge and is capped at 330. For example,
        // sw=854 gives min(335, 330) = 330.
        taken.add(new Rect(0, sh - 110, Math.min(sw / 2 - 92, 330), 110)); // bottom-left, beside the hotbar
        // The status icon area is only kept free while vanilla effect icons can be visible.
        if (!Modules.POTIONS.isEnabled() || !Modules.POTIONS.hidesVanilla()) {
            taken.add(new Rect(sw - 80, 0, 80, 28)); // vanilla status icons
        }

        for (HudModule m : Modules.HUD) {
            if (!m.isEnabled() || m.placed) continue;
            int w = Math.round(m.width(true) * m.scale);
            int h = Math.round(m.height(true) * m.scale);
            Rect spot = find(m.anchor, w, h, sw, sh, taken);
            m.setScreenPos(spot.x, spot.y, sw, sh);
            // Each new spot is reserved, so placement follows the order of Modules.HUD.
            taken.add(spot);
        }
    }

    private static Rect find(HudModule.Anchor a, int w, int h, int sw, int sh, List<Rect> taken) {
        int startY = switch (a) {
            // Middle anchors start at the vertical centre and are clamped so they never go above
            // MARGIN.
            case MID_LEFT, MID_RIGHT -> Math.max(MARGIN, sh / 2 - h / 2);
            default -> MARGIN;
        };
        for (int column = 0; column < 4; column++) {
            // Up to 4 columns are tried, each 72 px further in from the anchor edge.
            int shift = column * 72;
            int x = switch (a) {
                case TOP_LEFT, MID_LEFT -> MARGIN + shift;
                case TOP_RIGHT, MID_RIGHT -> sw - w - MARGIN - shift;
                case TOP_CENTER -> sw / 2 - w / 2;
            };
            // A widget taller than sh - 2*MARGIN has maxY below MARGIN. No y can fit, so the
            // fallback below is used.
            int maxY = sh - MARGIN - h;
            for (int d = 0; d <= sh; d++) {
                // The search fans out from startY: with startY=100 it tries 100, then 101, 99,
                // 102, 98, and so on.
                for (int y : new int[]{ startY + d, startY - d }) {
                    // At d=0 both candidates equal startY, so the second is skipped.
                    if (y < MARGIN || y > maxY || (d == 0 && y != startY + d)) continue;
                    Rect r = new Rect(x, y, w, h);
                    if (taken.stream().noneMatch(r::overlaps)) return r;
                }
                // The search stops once both directions have left the screen.
                if (startY + d > maxY && startY - d < MARGIN) break;
            }
            if (a == HudModule.Anchor.TOP_CENTER) break; // already centred, can't cascade
        }
        // Screen is full of HUD; stack deterministically at the anchor edge.
        return new Rect(switch (a) {
            case TOP_RIGHT, MID_RIGHT -> sw - w - MARGIN;
            default -> MARGIN;
        }, startY, w, h);
    }
}
