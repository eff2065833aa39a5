package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;

import com.dorvoria.hudmodlist.config.EntryData;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.core.DisplayEntry;
import com.dorvoria.hudmodlist.core.ModListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Rules of the mod list: which rows the HUD shows, in which order. */
public class ManagerRulesTest {

    @Before
    public void setUp() {
        TestGame.loadedMods();
        ModListConfig cfg = new ModListConfig();
        cfg.addCustom("Zz");
        cfg.entries.add(new EntryData("hudmodlist", "", false));
        cfg.entries.add(new EntryData("mcp", "Aa", false));
        EntryData fml = new EntryData("FML", "", false);
        fml.visible = false;
        cfg.entries.add(fml);
        cfg.entries.add(new EntryData("gone", "", false));
        cfg.entries.add(new EntryData("Forge", "", false));
        HudModList.config = cfg;
        ModListManager.get().markDirty();
    }

    private List<String> hud(String sort, boolean reverse) {
        HudModList.config.sort = sort;
        HudModList.config.reverse = reverse;
        List<String> names = new ArrayList<String>();
        for (DisplayEntry e : ModListManager.get().getHudEntries()) names.add(e.name);
        return names;
    }

    @Test
    public void sortModesLeaveOutMissingAndHiddenRows() {
        assertEquals(Arrays.asList("Zz", "HUD Mod List", "Aa", "Minecraft Forge"), hud("manual", false));
        assertEquals(Arrays.asList("Aa", "HUD Mod List", "Minecraft Forge", "Zz"), hud("alphabetical", false));
        // Widest first (6 px a character without a font); equal widths by name.
        assertEquals(Arrays.asList("Minecraft Forge", "HUD Mod List", "Aa", "Zz"), hud("length", false));
        // Forge's load order, custom entries last.
        assertEquals(Arrays.asList("Aa", "Minecraft Forge", "HUD Mod List", "Zz"), hud("loadorder", false));
        assertEquals(Arrays.asList("Zz", "HUD Mod List", "Minecraft Forge", "Aa"), hud("loadorder", true));
        assertEquals(4, ModListManager.get().countVisible());
        assertEquals(6, ModListManager.get().getRows().size());
    }

    @Test
    public void cleanDropsColourCodesControlsAndSpacesAndCutsAt64() {
        assertEquals("Foo", ModListManager.clean("\u00a7aFoo\u00a7r"));
        assertEquals("Bar", ModListManager.clean(" \tB\u0007ar\n "));
        assertEquals(64, ModListManager.clean(new String(new char[70]).replace('\0', 'x')).length());
        assertEquals("", ModListManager.clean(null));
    }
}
