/*
 * Checks the rules ModListConfig.load applies to what it reads, plus the list operations and enum
 * helpers the screens use. The load helper writes a JSON literal into a new temporary file and
 * loads it, so each case states its input inline. ids collects entry ids in list order so they can
 * be compared.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvoria.hudmodlist.config.Align;
import com.dorvoria.hudmodlist.config.EntryData;
import com.dorvoria.hudmodlist.config.HudStyle;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.config.ScoreboardMode;
import com.dorvoria.hudmodlist.config.SortMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Rules of the config and of its enums. */
public class ConfigRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call makes a distinct file in the rule's folder, so two loads within one test do not
     * share a file.
     */
    private ModListConfig load(String json) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return ModListConfig.load(file);
    }

    private static List<String> ids(ModListConfig cfg) {
        List<String> ids = new ArrayList<String>();
        for (EntryData e : cfg.entries) ids.add(e.id);
        return ids;
    }

    @Test
    public void normalizeFillsNullsResetsRangesClampsAlphaAndCleansIds() throws Exception {
        // Nulls fall back to defaults. Scale 5 and titleScale 0.1 reset to 1.0 rather than clamp,
        // and backgroundAlpha 300 clamps to 255. offsetX 600 and offsetY -1 reset to 4, and
        // scoreboardOffsetX 200 resets to 0, while scoreboardOffsetY -50 is kept.
        ModListConfig cfg = load("{\"title\": null, \"style\": null, \"sort\": null, \"side\": null,"
                + " \"align\": null, \"scoreboard\": null, \"scale\": 5, \"titleScale\": 0.1,"
                + " \"backgroundAlpha\": 300, \"offsetX\": 600, \"offsetY\": -1, \"scoreboardOffsetX\": 200,"
                + " \"scoreboardOffsetY\": -50, \"entries\": [null, {\"id\": \"\"}, {\"id\": null},"
                + " {\"id\": \"FML\"}, {\"id\": \"custom:AbC\", \"custom\": true, \"name\": null}]}");
        assertEquals("Mods", cfg.title);
        assertEquals(Arrays.asList("classic", "loadorder", "right", "auto", "auto"),
                Arrays.asList(cfg.style, cfg.sort, cfg.side, cfg.align, cfg.scoreboard));
        assertEquals(1.0f, cfg.scale, 0f);
        assertEquals(1.0f, cfg.titleScale, 0f);
        assertEquals(255, cfg.backgroundAlpha);
        assertEquals(4, cfg.offsetX);
        assertEquals(4, cfg.offsetY);
        assertEquals(0, cfg.scoreboardOffsetX);
        assertEquals(-50, cfg.scoreboardOffsetY);
        // Null entries and empty or null ids are dropped. The mod id FML is lowercased, while a
        // custom id keeps its case, and a null name becomes empty.
        assertEquals(Arrays.asList("fml", "custom:AbC"), ids(cfg));
        assertEquals("", cfg.entries.get(1).name);

        // A null entry list gives an empty one, and a negative alpha of -5 clamps to 0.
        cfg = load("{\"entries\": null, \"backgroundAlpha\": -5}");
        assertEquals(0, cfg.entries.size());
        assertEquals(0, cfg.backgroundAlpha);
    }

    @Test
    public void moveRemoveAndFind() throws Exception {
        // move takes an id and a signed step. Stepping past either end, or naming an unknown id,
        // returns false and leaves the order alone, while a step of 2 takes a from the front to
        // the back.
        ModListConfig cfg = load("{\"entries\": [{\"id\": \"a\"}, {\"id\": \"b\"}, {\"id\": \"c\"}]}");
        assertFalse(cfg.move("a", -1));
        assertFalse(cfg.move("c", 1));
        assertFalse(cfg.move("x", 1));
        assertTrue(cfg.move("a", 2));
        assertEquals(Arrays.asList("b", "c", "a"), ids(cfg));

        // remove reports whether an entry went; a second removal of the same id returns false.
        assertTrue(cfg.remove("b"));
        assertFalse(cfg.remove("b"));
        assertEquals(Arrays.asList("c", "a"), ids(cfg));

        // find returns the entry object itself, matches ids case-sensitively, and gives null for a
        // null id.
        assertSame(cfg.entries.get(0), cfg.find("c"));
        assertNull(cfg.find("C"));
        assertNull(cfg.find(null));
    }

    @Test
    public void enumsWrapAndFallBack() {
        // prev and next wrap around at both ends of each enum's declared order.
        assertSame(HudStyle.TERMINAL, HudStyle.CLASSIC.prev());
        assertSame(HudStyle.CLASSIC, HudStyle.TERMINAL.next());
        assertSame(Align.AUTO, Align.RIGHT.next());
        assertSame(SortMode.ALPHABETICAL, SortMode.MANUAL.next());
        assertSame(ScoreboardMode.AUTO, ScoreboardMode.OVER.next());

        // fromId accepts the upper-case constant name. For an unknown or null id it falls back to
        // each enum's default: CLASSIC, LOAD_ORDER or AUTO.
        assertSame(HudStyle.NEON, HudStyle.fromId("NEON"));
        assertSame(SortMode.LOAD_ORDER, SortMode.fromId("LOAD_ORDER"));
        assertSame(HudStyle.CLASSIC, HudStyle.fromId("plaid"));
        assertSame(SortMode.LOAD_ORDER, SortMode.fromId(null));
        assertSame(Align.AUTO, Align.fromId("middle"));
        assertSame(ScoreboardMode.AUTO, ScoreboardMode.fromId(null));
    }
}
