package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.GuiIngameForge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** Job: the sidebar scoreboard is taken over and moved out of the panel's way. */
public class ScoreboardTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void takesOverTheSidebarAndMovesItLeftOfThePanel() throws Exception {
        TestGame game = TestGame.start(tmp.getRoot());
        HudModList.config.animation = false;
        ScoreObjective quests = game.scoreboard.func_96535_a("quests", null);
        quests.func_96681_a("Quests");
        game.scoreboard.func_96530_a(1, quests);
        game.scoreboard.func_96529_a("Steve", quests).func_96647_c(12);
        game.scoreboard.func_96529_a("Alex", quests).func_96647_c(7);
        game.scoreboard.func_96529_a("Herobrine", quests).func_96647_c(3);

        game.pre();
        assertFalse(GuiIngameForge.renderObjective);
        List<TestGame.Drawn> drawn = game.post();
        assertTrue(GuiIngameForge.renderObjective);
        // Clear of the panel, the sidebar stays at the vanilla spot: right edge, middle height.
        TestGame.Drawn title = TestGame.find(drawn, "Quests");
        assertNotNull(title);
        assertTrue(title.y > 80);
        assertNotNull(TestGame.find(drawn, "Herobrine"));

        // While Tab holds the player list up, the vanilla sidebar is left alone.
        KeyBinding.func_74510_a(Keyboard.KEY_TAB, true);
        game.pre();
        KeyBinding.func_74510_a(Keyboard.KEY_TAB, false);
        assertTrue(GuiIngameForge.renderObjective);
        assertNull(TestGame.find(game.post(), "Quests"));

        // With the panel moved down over the vanilla spot, AUTO puts the sidebar at its left.
        HudModList.config.offsetY = 80;
        drawn = game.frame();
        TestGame.Drawn panelLeft = TestGame.find(drawn, "Minecraft Coder Pack");
        title = TestGame.find(drawn, "Quests");
        assertTrue(title.right < panelLeft.x);
        assertTrue(GuiIngameForge.renderObjective);

        // A player on a coloured team sees that colour's team sidebar instead.
        ScoreObjective red = game.scoreboard.func_96535_a("red", null);
        game.scoreboard.func_96530_a(3 + EnumChatFormatting.RED.func_175746_b(), red);
        game.scoreboard.func_96529_a("Steve", red).func_96647_c(1);
        game.scoreboard.func_96527_f("reds").func_178774_a(EnumChatFormatting.RED);
        game.scoreboard.func_151392_a("Steve", "reds");
        drawn = game.frame();
        assertNotNull(TestGame.find(drawn, "red"));
        assertNull(TestGame.find(drawn, "Quests"));

        // OFF: the flag is never touched and the mod draws no sidebar.
        HudModList.config.scoreboard = "off";
        GuiIngameForge.renderObjective = false;
        drawn = game.frame();
        assertFalse(GuiIngameForge.renderObjective);
        GuiIngameForge.renderObjective = true;
        game.pre();
        assertTrue(GuiIngameForge.renderObjective);
        assertNull(TestGame.find(game.post(), "red"));
        assertEquals(5, drawn.size());
    }
}
