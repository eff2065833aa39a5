package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvoria.hudmodlist.client.gui.GuiModList;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.settings.GameSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job: the HUD overlay. */
public class HudOverlayTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void drawsTitleAndVisibleModsAtTheConfiguredSideUnlessHidden() throws Exception {
        // First start: the entries are added with Forge's modids, capitals included.
        TestGame game = TestGame.start(tmp.getRoot());
        HudModList.config.animation = false;                 // no slide-in: the panel at rest
        List<TestGame.Drawn> drawn = game.frame();
        // Default order is Forge's load order, on the right of the 427-wide screen.
        assertEquals(Arrays.asList("Mods", "Minecraft Coder Pack", "Forge Mod Loader", "Minecraft Forge",
                "HUD Mod List"), TestGame.texts(drawn));
        for (TestGame.Drawn d : drawn) {
            assertTrue(d.text, d.right > 400 && d.right <= 427 - 4 - 5);
            assertEquals(d.text, drawn.get(1).right, d.right);
        }

        HudModList.config.entries.get(0).visible = false;
        HudModList.config.setRight(false);
        drawn = game.frame();
        assertEquals(Arrays.asList("Mods", "Forge Mod Loader", "Minecraft Forge", "HUD Mod List"),
                TestGame.texts(drawn));
        for (TestGame.Drawn d : drawn) assertTrue(d.text, d.x >= 4 && d.x < 20);

        GameSettings settings = game.mc.field_71474_y;
        settings.field_74319_N = true;                       // F1
        assertEquals(0, game.frame().size());
        settings.field_74319_N = false;
        settings.field_74330_P = true;                       // F3, hideOnDebug is on by default
        assertEquals(0, game.frame().size());
        settings.field_74330_P = false;

        game.mc.func_147108_a(new GuiModList(null));
        assertEquals(0, game.frame().size());
        game.mc.func_147108_a(null);

        HudModList.config.enabled = false;
        assertEquals(0, game.frame().size());
        HudModList.config.enabled = true;
        assertEquals(4, game.frame().size());
    }

    @Test
    public void scaledTitleFillsTheWidthItIsMeasuredWith() throws Exception {
        TestGame game = TestGame.start(tmp.getRoot());
        HudModList.config.animation = false;
        HudModList.config.titleScale = 2f;                   // "Mods" 24 px drawn 48 px wide

        // Terminal, on the left: the "> " prefix (12 px) unscaled, then the title, 60 px in all.
        HudModList.config.style = "terminal";
        HudModList.config.setRight(false);
        List<TestGame.Drawn> drawn = game.frame();
        TestGame.Drawn prefix = TestGame.find(drawn, "> ");
        TestGame.Drawn title = TestGame.find(drawn, "Mods");
        assertEquals(prefix.right, title.x);
        assertEquals(prefix.x + 12 + 48, title.right);

        // Outline, on the right: the title ends where the right-aligned names end.
        HudModList.config.style = "outline";
        HudModList.config.setRight(true);
        drawn = game.frame();
        title = drawn.get(4);                                // after the four outline passes
        assertEquals("Mods", title.text);
        assertEquals(48, title.right - title.x);
        TestGame.Drawn last = drawn.get(drawn.size() - 1);
        assertEquals("HUD Mod List", last.text);
        assertEquals(last.right, title.right);
    }
}
