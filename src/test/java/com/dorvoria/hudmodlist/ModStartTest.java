/*
 * Checks that Forge loading the mod reads its JSON config from the given folder, registers the two
 * key bindings, appends every loaded mod to the entries and puts both event handlers on the bus. A
 * config file is written into a temporary folder first, so loading finds it, merges it with the
 * loaded mods and the test can check the result.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvoria.hudmodlist.client.ClientProxy;
import com.dorvoria.hudmodlist.client.gui.GuiModList;
import com.dorvoria.hudmodlist.config.EntryData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** Job: the mod starts as Forge loads it. */
public class ModStartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadingReadsConfigRegistersKeysAddsModsAndHandlers() throws Exception {
        File dir = tmp.getRoot();
        // The file sets a title and one entry, mcp, hidden; everything else comes from the mod's
        // defaults and the loaded mods.
        Files.write(new File(dir, "hudmodlist.json").toPath(),
                "{\"title\": \"My mods\", \"entries\": [{\"id\": \"mcp\", \"visible\": false}]}"
                        .getBytes(StandardCharsets.UTF_8));

        TestGame game = TestGame.start(dir);

        assertEquals("My mods", HudModList.config.title);
        assertEquals(new File(dir, "hudmodlist.json"), HudModList.getConfigFile());
        // The game's key binding list must hold exactly the mod's two keys, the menu key before
        // the toggle key.
        KeyBinding[] keys = game.mc.field_71474_y.field_74324_K;
        assertArrayEquals(new KeyBinding[] {ClientProxy.keyOpenMenu, ClientProxy.keyToggleHud}, keys);
        // The menu defaults to Right Shift, while the HUD toggle starts with no key bound.
        assertEquals(Keyboard.KEY_RSHIFT, ClientProxy.keyOpenMenu.func_151463_i());
        assertEquals(Keyboard.KEY_NONE, ClientProxy.keyToggleHud.func_151463_i());

        List<String> ids = new ArrayList<String>();
        for (EntryData e : HudModList.config.entries) {
            ids.add(e.id);
            // The entry from the file keeps its hidden state; the mods added now are visible.
            assertEquals(!e.id.equals("mcp"), e.visible);
        }
        // Worked order: mcp is already in the file, so it keeps first place and is not added
        // twice; FML, Forge and hudmodlist follow in the order the loader lists them.
        assertEquals(Arrays.asList("mcp", "FML", "Forge", "hudmodlist"), ids);

        // Both handlers are on the bus: the overlay draws, the key handler opens the screen.
        assertTrue(TestGame.texts(game.frame()).contains("My mods"));
        // Goes through the key bindings and Forge's key input event, as the game does, so this
        // proves the key handler reacts to the bound key.
        game.pressKey(Keyboard.KEY_RSHIFT);
        assertTrue(game.mc.field_71462_r instanceof GuiModList);
    }
}
