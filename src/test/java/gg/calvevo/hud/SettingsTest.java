/*
 * Tests the value rules of the setting types on their own: clamping and step snapping of numbers,
 * mapping to and from a 0 to 1 fraction, display text, mode cycling, and how a colour loads from
 * JSON.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import gg.calvevo.hud.setting.ColorSetting;
import gg.calvevo.hud.setting.ModeSetting;
import gg.calvevo.hud.setting.NumberSetting;

import org.junit.jupiter.api.Test;

/** The rules of the number, mode and colour settings. */
class SettingsTest {

    @Test
    void numberClampsToItsRangeAndSnapsToStepsCountedFromMin() {
        NumberSetting n = new NumberSetting("n", "N", 4, 0.25, 10, 0.5, "×");
        // Range 0.25 to 10 with step 0.5: 12 clamps to 10 and -3 to 0.25.
        n.set(12.0);
        assertEquals(10.0, n.get());
        n.set(-3.0);
        assertEquals(0.25, n.get());
        // (1.1 − 0.25) / 0.5 = 1.7 rounds to 2 steps, giving 0.25 + 1.0 = 1.25.
        n.set(1.1);
        assertEquals(1.25, n.get(), "steps count from 0.25, not from 0");
        NumberSetting tenths = new NumberSetting("t", "T", 0, 0, 1, 0.1, "");
        // 0.3 must come back exactly, not as a double sum like 0.1 + 0.1 + 0.1 =
        // 0.30000000000000004.
        tenths.set(0.3);
        assertEquals(0.3, tenths.get(), "no float noise from the step sum");
    }

    @Test
    void fractionMapsTheRangeAndSetFractionClampsPastTheEnds() {
        NumberSetting n = new NumberSetting("n", "N", 18, 4, 32, 1, " px");
        // (18 − 4) / (32 − 4) = 0.5; setFraction(0.25) gives 4 + 0.25 × 28 = 11.
        assertEquals(0.5f, n.fraction());
        n.setFraction(0.25);
        assertEquals(11.0, n.get());
        n.setFraction(1.5);
        assertEquals(32.0, n.get());
        n.setFraction(-0.5);
        assertEquals(4.0, n.get());
    }

    @Test
    void displayDropsDecimalsOfWholeNumbersAndAddsTheSuffix() {
        // Whole 45 drops its decimals while 2.5 keeps them; the suffix is appended as given, space
        // included.
        assertEquals("45 %", new NumberSetting("o", "O", 45, 0, 100, 5, " %").display());
        assertEquals("2.5×", new NumberSetting("z", "Z", 2.5, 1.5, 10, 0.5, "×").display());
    }

    @Test
    void modeCyclesBothWaysWrappingAndFromAnUnknownValue() {
        ModeSetting m = new ModeSetting("m", "M", "A", "A", "B", "C");
        m.cycle(1);
        assertEquals("B", m.get());
        m.cycle(-1);
        m.cycle(-1);
        assertEquals("C", m.get());
        m.cycle(1);
        assertEquals("A", m.get());
        // An unknown value cycles as if it stood just before the first entry: forward gives A,
        // backward wraps to B.
        m.set("X");
        m.cycle(1);
        assertEquals("A", m.get());
        m.set("X");
        m.cycle(-1);
        assertEquals("B", m.get());
    }

    @Test
    void colorLoadsItsObjectKeepsMissingKeysAndIgnoresTheRest() {
        ColorSetting c = new ColorSetting("c", "C", 0xFFFFFFFF);
        c.load(JsonParser.parseString("{\"color\":" + 0xFF112233 + ",\"chroma\":true}"));
        assertEquals(0xFF112233, c.get());
        assertTrue(c.chroma());
        // A non-object and null are ignored and change nothing.
        c.load(new JsonPrimitive(5));
        c.load(null);
        assertEquals(0xFF112233, c.get());
        assertTrue(c.chroma());
        // Missing keys keep their current value: only chroma changes here, and only color in the
        // next load.
        c.load(JsonParser.parseString("{\"chroma\":false}"));
        assertEquals(0xFF112233, c.get());
        assertFalse(c.chroma());
        c.load(JsonParser.parseString("{\"color\":" + 0xFF445566 + "}"));
        assertEquals(0xFF445566, c.get());
        assertFalse(c.chroma());
    }

    @Test
    void colorLoadSwapsItsOneNamedColourForTheFirstOfThePalette() {
        ColorSetting c = new ColorSetting("c", "C", 0xFFFFFFFF);
        // Loading this one value yields the palette's first entry instead.
        c.load(JsonParser.parseString("{\"color\":" + 0xFFC6FF3D + "}"));
        assertEquals(ColorSetting.PALETTE[0], c.get());
    }
}
