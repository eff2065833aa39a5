package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;

import com.dorvoria.hudmodlist.config.EntryData;
import com.dorvoria.hudmodlist.core.ModListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job: dropping the entries of mods no longer loaded. */
public class DropMissingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void dropsUnloadedModsKeepsLoadedAndCustomOnes() throws Exception {
        TestGame.start(tmp.getRoot(), "oldmod");
        HudModList.config.addCustom("Server");
        HudModList.saveConfig();

        // The next start loads the ids lowercased ("fml", "forge"); oldmod is gone.
        TestGame.start(tmp.getRoot());
        assertEquals(1, ModListManager.get().dropMissing());

        List<String> kept = new ArrayList<String>();
        for (EntryData e : HudModList.config.entries) kept.add(e.custom ? e.name : e.id);
        assertEquals(Arrays.asList("mcp", "fml", "forge", "hudmodlist", "Server"), kept);
    }
}
