/*
 * Checks the two key bindings against one game shared by the whole class and started once in a
 * class-wide temporary folder. The menu test puts the player back after removing it. The toggle
 * test presses H twice so the HUD ends enabled, though the binding to H stays.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvoria.hudmodlist.client.ClientProxy;
import com.dorvoria.hudmodlist.client.gui.GuiModList;
import com.dorvoria.hudmodlist.config.ModListConfig;

import net.minecraft.client.entity.EntityPlayerSP;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** Jobs: the menu key and the HUD toggle key. */
public class KeysTest {

    /**
     * A static class rule, so the folder outlives each test and the shared game started in start
     * keeps using it.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static TestGame game;

    @BeforeClass
    public static void start() throws Exception {
        game = TestGame.start(tmp.getRoot());
    }

    @Test
    public void menuKeyOpensAndClosesTheScreenInAWorldOnly() {
        // Right shift opens the config screen and, pressed again, closes it.
        game.pressKey(Keyboard.KEY_RSHIFT);
        assertTrue(game.mc.field_71462_r instanceof GuiModList);
        game.pressKey(Keyboard.KEY_RSHIFT);
        assertNull(game.mc.field_71462_r);

        EntityPlayerSP player = game.mc.field_71439_g;
        // With no player, as outside a world, the key opens nothing; the player is put back for
        // the other test.
        game.mc.field_71439_g = null;
        game.pressKey(Keyboard.KEY_RSHIFT);
        assertNull(game.mc.field_71462_r);
        game.mc.field_71439_g = player;
    }

    @Test
    public void toggleKeyTurnsTheHudOffAndOnOnceBound() {
        // Unbound by default: no key reaches it.
        game.pressKey(Keyboard.KEY_NONE);
        // Pressing H while unbound leaves the HUD enabled.
        game.pressKey(Keyboard.KEY_H);
        assertTrue(HudModList.config.enabled);

        ClientProxy.keyToggleHud.func_151462_b(Keyboard.KEY_H);     // bound in Controls
        // Once bound, H turns the HUD off: the frame draws nothing and the saved file says enabled
        // is false. A second press saves true, and the frame draws five texts, the title and four
        // mods.
        game.pressKey(Keyboard.KEY_H);
        assertEquals(0, game.frame().size());
        assertFalse(ModListConfig.load(game.configFile()).enabled);
        game.pressKey(Keyboard.KEY_H);
        assertEquals(5, game.frame().size());
        assertTrue(ModListConfig.load(game.configFile()).enabled);
    }
}
