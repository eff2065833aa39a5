/*
 * Checks the config file in two ways. First, a config edited through HudModList, saved, and loaded
 * back with ModListConfig.load must serialise to the same Gson JSON. Second, a file that is not
 * valid JSON must be kept as a .bak copy, and defaults load in its place.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvoria.hudmodlist.config.ModListConfig;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job: the config file. */
public class ConfigFileTest {

    /**
     * A new temporary folder for each test; both tests pass its root to TestGame.start as the
     * game's folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedConfigLoadsBackTheSame() throws Exception {
        TestGame.start(tmp.getRoot());
        ModListConfig cfg = HudModList.config;
        cfg.title = "Pack";
        cfg.style = "neon";
        cfg.scale = 1.5f;
        cfg.offsetX = 40;
        cfg.entries.get(1).visible = false;
        cfg.addCustom("Server: play.example");
        HudModList.saveConfig();

        ModListConfig loaded = ModListConfig.load(HudModList.getConfigFile());
        // Ids of mod entries come back lowercased; everything else is as saved.
        cfg.entries.get(1).id = "fml";
        cfg.entries.get(2).id = "forge";
        // Comparing the Gson JSON of both objects checks every serialised field in one assertion
        // rather than field by field.
        Gson gson = new Gson();
        assertEquals(gson.toJson(cfg), gson.toJson(loaded));
    }

    @Test
    public void unreadableFileIsKeptAsBakAndDefaultsLoad() throws Exception {
        File file = new File(tmp.getRoot(), "hudmodlist.json");
        Files.write(file.toPath(), "{ not json".getBytes(StandardCharsets.UTF_8));

        TestGame.start(tmp.getRoot());

        File bak = new File(tmp.getRoot(), "hudmodlist.json.bak");
        assertTrue(bak.isFile());
        assertEquals("{ not json", new String(Files.readAllBytes(bak.toPath()), StandardCharsets.UTF_8));
        assertEquals("Mods", HudModList.config.title);
        // Four default entries, one for each mod the test game loads: mcp, fml, forge and
        // hudmodlist, as the other tests list them.
        assertEquals(4, HudModList.config.entries.size());
        // The unreadable file is moved, not copied: nothing is left under the config name.
        assertFalse(file.exists());
    }
}
