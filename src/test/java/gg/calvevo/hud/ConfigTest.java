/*
 * Checks how Config reads and writes sweat-hud.json in the loader's config dir. It covers the
 * versioned format with its 'client' and 'modules' blocks, the older flat format, the clamping of
 * positions and scales, recovery from bad fields, and a save that leaves the old file alone when
 * its write fails. Every test starts and ends with default modules and client settings and with
 * neither config file on disk.
 */
package gg.calvevo.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;

import gg.calvevo.hud.module.HudModule;
import gg.calvevo.hud.module.Module;
import gg.calvevo.hud.setting.Setting;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loading and saving sweat-hud.json. */
class ConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("sweat-hud.json");
    /**
     * A directory at this path makes Config.save fail, and FILE must then be left as it was.
     */
    private static final Path TMP = FILE.resolveSibling("sweat-hud.json.tmp");

    private HudModule fps, coords;

    @BeforeAll
    static void boot() {
        // Every test relies on the running client, so the class fails at once when TestGame.CLIENT
        // is null.
        assertNotNull(TestGame.CLIENT);
    }

    @BeforeEach
    void fresh() throws Exception {
        // reset also runs after each test, and calling it first clears whatever an earlier failed
        // run left behind.
        reset();
        fps = (HudModule) Modules.byId("fps");
        coords = (HudModule) Modules.byId("coords");
        // The config dir may not exist yet in a fresh game dir, and writeString would fail without
        // it.
        Files.createDirectories(FILE.getParent());
    }

    @AfterEach
    void reset() throws Exception {
        Modules.ALL.forEach(Module::resetAll);
        ClientSettings.ALL.forEach(Setting::reset);
        Files.deleteIfExists(TMP);
        Files.deleteIfExists(FILE);
    }

    private static void load(String json) throws Exception {
        // Single quotes in the test JSON are written as double quotes, so no test string can
        // contain a real apostrophe.
        Files.writeString(FILE, json.replace('\'', '"'));
        Config.load(Modules.ALL);
    }

    private static Setting<?> setting(Module m, String key) {
        // orElseThrow makes a misspelt key fail the test at once instead of returning null.
        return m.settings.stream().filter(s -> s.key.equals(key)).findFirst().orElseThrow();
    }

    @Test
    void v2FileLoadsClientSettingsAndModuleBlocks() throws Exception {
        load("{'version':2,'client':{'grid':true,'gridSize':20},'modules':{'fps':"
                + "{'enabled':false,'settings':{'style':'FPS: 123'},'x':0.25,'y':0.75,'placed':true}}}");
        assertTrue(ClientSettings.GRID.get());
        assertEquals(20.0, ClientSettings.GRID_SIZE.get());
        assertFalse(fps.isEnabled());
        assertEquals("FPS: 123", setting(fps, "style").get());
        assertEquals(0.25f, fps.x);
        assertEquals(0.75f, fps.y);
        assertTrue(fps.placed);
    }

    @Test
    void legacyFlatFileLoadsModulesAndKeepsClientDefaults() throws Exception {
        // In a flat file the top-level 'grid' and 'gridSize' are not read as client settings: GRID
        // stays false and GRID_SIZE stays at its default of 10.
        load("{'grid':true,'gridSize':20,'fps':{'enabled':false,'settings':{'style':'123'}}}");
        assertFalse(fps.isEnabled());
        assertEquals("123", setting(fps, "style").get());
        assertFalse(ClientSettings.GRID.get());
        assertEquals(10.0, ClientSettings.GRID_SIZE.get());
    }

    @Test
    void positionsAndScaleAreClampedAndPlacedNeedsBothCoordinates() throws Exception {
        // Set before the load, so the test shows that load clears placed when only x is given.
        coords.placed = true;
        load("{'version':2,'modules':{'fps':{'x':-0.2,'y':1.3,'scale':3.0},"
                + "'coords':{'x':0.5,'scale':0.1}}}");
        assertEquals(0f, fps.x);
        assertEquals(1f, fps.y);
        assertEquals(2.5f, fps.scale);
        assertTrue(fps.placed);
        assertEquals(0.5f, coords.x);
        // A scale of 3.0 clamps to the 2.5 maximum and 0.1 to the 0.5 minimum, just as -0.2 and
        // 1.3 clamp into the 0..1 position range.
        assertEquals(0.5f, coords.scale);
        assertFalse(coords.placed);
    }

    @Test
    void aBadFieldKeepsTheFieldsBeforeItAndTheOtherModules() throws Exception {
        // A module's fields apply in file order until one fails. fps keeps opacity 80, but its
        // 'x':'abc' stops it before 'enabled', so fps stays enabled. coords gets x and y, but not
        // its bad enabled. clock is still read.
        load("{'version':2,'modules':{'fps':{'settings':{'opacity':80},'x':'abc','enabled':false},"
                + "'coords':{'x':0.5,'y':0.5,'enabled':[]},'clock':{'enabled':true}}}");
        assertEquals(80.0, setting(fps, "opacity").get());
        assertTrue(fps.isEnabled());
        assertEquals(0.5f, coords.y);
        assertTrue(coords.placed);
        assertFalse(coords.isEnabled());
        assertTrue(Modules.byId("clock").isEnabled());
    }

    @Test
    void aFailedWriteKeepsTheOldFile() throws Exception {
        Files.writeString(FILE, "{\"version\":2}");
        // The directory at the .tmp path makes the save's write fail; save must still return
        // normally, and FILE must keep its text.
        Files.createDirectory(TMP);
        fps.setEnabled(false);
        Config.save(Modules.ALL);
        assertEquals("{\"version\":2}", Files.readString(FILE));
    }

    @Test
    void saveThenLoadKeepsWhatWasChanged() {
        ClientSettings.GRID_SIZE.set(20.0);
        fps.setEnabled(false);
        // load with a JSON number sets the value without the test needing the setting's generic
        // type.
        setting(fps, "opacity").load(new JsonPrimitive(80));
        coords.setEnabled(true);
        coords.x = 0.3f;
        coords.y = 0.6f;
        coords.scale = 1.5f;
        coords.placed = true;
        Config.save(Modules.ALL);
        Modules.ALL.forEach(Module::resetAll);
        ClientSettings.ALL.forEach(Setting::reset);
        // Zeroed so that a loaded position cannot be mistaken for one left over from before the
        // reset.
        coords.x = coords.y = 0f;
        Config.load(Modules.ALL);
        assertEquals(20.0, ClientSettings.GRID_SIZE.get());
        assertFalse(fps.isEnabled());
        assertEquals(80.0, setting(fps, "opacity").get());
        assertTrue(coords.isEnabled());
        assertEquals(0.3f, coords.x);
        assertEquals(0.6f, coords.y);
        assertEquals(1.5f, coords.scale);
        assertTrue(coords.placed);
    }
}
