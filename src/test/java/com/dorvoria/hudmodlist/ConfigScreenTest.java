/*
 * Drives GuiModList through TestGame the way a player would. open starts a game in a new folder
 * and shows the screen with no parent, and clicks, wheel steps and key presses go through
 * TestGame. Results are checked three ways: in HudModList.config, in the file reloaded by saved,
 * and in the HUD entries ModListManager builds. Screen coordinates, buttons and fields are read by
 * their field names through screenField, so renaming a screen field breaks these tests.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvoria.hudmodlist.client.gui.GuiConfirm;
import com.dorvoria.hudmodlist.client.gui.GuiModList;
import com.dorvoria.hudmodlist.client.gui.GuiTextPrompt;
import com.dorvoria.hudmodlist.config.EntryData;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.core.DisplayEntry;
import com.dorvoria.hudmodlist.core.ModListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.common.Mod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** Jobs of the config screen, driven by mouse and keyboard events as the game hands them on. */
public class ConfigScreenTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestGame game;

    /** A new game with the config screen open. */
    private void open(String... extraMods) throws Exception {
        // A new folder on each call keeps tests from sharing a config file; the extra mod ids are
        // handed to the start.
        game = TestGame.start(tmp.newFolder(), extraMods);
        // A null parent, so Done and Escape leave no screen open, as
        // footerEscapeDoneResetAndRescan expects.
        game.mc.func_147108_a(new GuiModList(null));
    }

    private ModListConfig saved() {
        return ModListConfig.load(game.configFile());
    }

    private List<String> ids(ModListConfig cfg) {
        List<String> ids = new ArrayList<String>();
        for (EntryData e : cfg.entries) ids.add(e.id);
        return ids;
    }

    private List<String> hudNames() {
        List<String> names = new ArrayList<String>();
        for (DisplayEntry e : ModListManager.get().getHudEntries()) names.add(e.name);
        return names;
    }

    private void clickRow(int row, boolean checkbox) throws Exception {
        int listX = game.screenField("listX");
        int listY = game.screenField("listY");
        // Rows are taken as 13 px high, and +6 aims at a row's middle. x 8 hits the checkbox and x
        // 60 the name; for example, row 2 clicks at listY + 32.
        game.click(listX + (checkbox ? 8 : 60), listY + row * 13 + 6);
    }

    private String selectedId() throws Exception {
        return game.screenField("selectedId");
    }

    private GuiButton button(String name) throws Exception {
        return game.screenField(name);
    }

    /** Clicks a button of the screen, first scrolling the settings column until it shows whole. */
    private void click(String name) throws Exception {
        GuiButton b = button(name);
        int setX = game.screenField("setX");
        int setY = game.screenField("setY");
        int setH = game.screenField("setH");
        // Only buttons at or right of setX sit in the settings column. Up to 20 wheel steps of
        // -120 scroll down while the button's bottom is below the column, then steps of 120 scroll
        // up while its top is above it.
        if (b.field_146128_h >= setX) {
            for (int i = 0; i < 20 && b.field_146129_i + b.field_146121_g > setY + setH; i++) game.wheel(setX + 5, setY + 5, -120);
            for (int i = 0; i < 20 && b.field_146129_i < setY; i++) game.wheel(setX + 5, setY + 5, 120);
        }
        game.click(b);
    }

    /** Clicks button {@code index} of a dialog's own button list (0 confirms). */
    private void dialogButton(int index) throws Exception {
        // A dialog's buttons are read from the GuiScreen button list field, not by name as with
        // GuiModList.
        List<GuiButton> buttons = game.screenField("field_146292_n");
        game.click(buttons.get(index));
    }

    private void clearField() throws Exception {
        // Forty backspaces is more than the longest text these tests clear, Forge Mod Loader at 16
        // characters.
        for (int i = 0; i < 40; i++) game.type(Keyboard.KEY_BACK, (char) 0);
    }

    @Test
    public void forgeConfigButtonOpensTheScreenAndDoneReturnsToTheParent() throws Exception {
        // Finds the screen as Forge's mod list would, through the guiFactory named on the @Mod
        // annotation. It is built reflectively with a stand-alone screen as parent, so Done must
        // return to that exact object.
        game = TestGame.start(tmp.getRoot());
        GuiScreen forgeModList = new GuiScreen();
        game.mc.func_147108_a(forgeModList);
        String factoryName = HudModList.class.getAnnotation(Mod.class).guiFactory();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).newInstance();
        factory.initialize(game.mc);
        game.mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(forgeModList));
        assertTrue(game.mc.field_71462_r instanceof GuiModList);
        click("fDone");
        assertSame(forgeModList, game.mc.field_71462_r);
    }

    @Test
    public void entryListHidesSelectsMovesSelectionAndScrolls() throws Exception {
        // Eight extra mods make the list long enough for the wheel to scroll it.
        open("a", "b", "c", "d", "e", "f", "g", "h");
        // Row 0 is MCP: its checkbox hides it in the config, the file and the HUD at once, and a
        // checkbox click leaves the selection empty.
        clickRow(0, true);
        assertFalse(HudModList.config.entries.get(0).visible);
        assertFalse(saved().entries.get(0).visible);
        assertFalse(hudNames().contains("Minecraft Coder Pack"));
        assertEquals("", selectedId());

        // The selection is kept by display id, still capitalised as FML in this first start. The
        // arrow keys step it to the neighbouring row.
        clickRow(1, false);
        assertEquals("FML", selectedId());
        game.type(Keyboard.KEY_DOWN, (char) 0);
        assertEquals("Forge", selectedId());
        game.type(Keyboard.KEY_UP, (char) 0);
        assertEquals("FML", selectedId());

        int listX = game.screenField("listX");
        int listY = game.screenField("listY");
        // A wheel step of -120 over the list scrolls it down, so listScroll grows above zero.
        game.wheel(listX + 60, listY + 10, -120);
        assertTrue((Float) game.screenField("listScroll") > 0f);
    }

    @Test
    public void addTakesTypedTextAndTheHudShowsIt() throws Exception {
        open();
        click("aAdd");
        assertTrue(game.mc.field_71462_r instanceof GuiTextPrompt);
        // Enter on an empty prompt returns to the list without adding anything, so the count stays
        // at 4.
        game.type(Keyboard.KEY_RETURN, (char) 0);
        assertTrue(game.mc.field_71462_r instanceof GuiModList);
        assertEquals(4, HudModList.config.entries.size());

        click("aAdd");
        game.type("My Pack");
        game.type(Keyboard.KEY_RETURN, (char) 0);
        // The new custom entry goes at index 4, after the four mod entries.
        EntryData added = HudModList.config.entries.get(4);
        assertTrue(added.custom);
        assertEquals("My Pack", added.name);
        // Escape closes the screen, so the frame draws the HUD, which now shows the new name.
        game.type(Keyboard.KEY_ESCAPE, (char) 0);
        assertTrue(TestGame.texts(game.frame()).contains("My Pack"));
    }

    @Test
    public void renameByButtonAndDoubleClickEmptyClearsModNameButNotCustom() throws Exception {
        open();
        // Row 1 is FML; the rename prompt opens holding its display name.
        clickRow(1, false);
        click("aRename");
        GuiTextField field = game.screenField("field");
        assertEquals("Forge Mod Loader", field.func_146179_b());
        clearField();
        game.type("Loader");
        game.type(Keyboard.KEY_RETURN, (char) 0);
        assertEquals("Loader", HudModList.config.entries.get(1).name);
        assertTrue(hudNames().contains("Loader"));

        clickRow(2, false);
        clickRow(1, false);
        clickRow(1, false);                                  // a double click
        assertTrue(game.mc.field_71462_r instanceof GuiTextPrompt);
        clearField();
        game.type(Keyboard.KEY_RETURN, (char) 0);
        // Renaming a mod to empty saves an empty name, and the HUD falls back to the mod's own
        // name.
        assertEquals("", saved().entries.get(1).name);
        assertTrue(hudNames().contains("Forge Mod Loader"));

        click("aAdd");
        game.type("Mine");
        game.type(Keyboard.KEY_RETURN, (char) 0);
        click("aRename");
        clearField();
        // An empty rename leaves a custom entry's name as it was, so Mine stays.
        game.type(Keyboard.KEY_RETURN, (char) 0);
        assertEquals("Mine", HudModList.config.entries.get(4).name);
    }

    @Test
    public void moveDownChangesSavedOrderAndSortsManually() throws Exception {
        open();
        clickRow(0, false);
        // Moving an entry saves the new order with lowercase ids and switches sort to manual. The
        // HUD then follows list order, with FML first.
        click("aDown");
        assertEquals(Arrays.asList("fml", "mcp", "forge", "hudmodlist"), ids(saved()));
        assertEquals("manual", saved().sort);
        assertEquals("Forge Mod Loader", hudNames().get(0));
    }

    @Test
    public void deleteRemovesOnConfirmAndKeepsOnCancel() throws Exception {
        open();
        clickRow(0, false);
        // Delete opens a confirmation, and button 1 cancels, leaving four entries. The aDelete
        // button opens the same dialog, and button 0 there removes MCP.
        game.type(Keyboard.KEY_DELETE, (char) 0);
        assertTrue(game.mc.field_71462_r instanceof GuiConfirm);
        dialogButton(1);
        assertEquals(4, saved().entries.size());

        click("aDelete");
        dialogButton(0);
        assertTrue(game.mc.field_71462_r instanceof GuiModList);
        assertEquals(Arrays.asList("fml", "forge", "hudmodlist"), ids(saved()));
    }

    @Test
    public void settingsButtonsChangeAndSaveTheirFields() throws Exception {
        open();
        // Each row names a button, the public ModListConfig field it changes, and the value
        // expected after one click. Rows run in order, so bStyleNext starts from terminal and goes
        // back to classic.
        Object[][] clicks = {
            {"bStylePrev", "style", "terminal"}, {"bStyleNext", "style", "classic"},
            {"bSort", "sort", "manual"}, {"tCount", "showCount", true}, {"tVersion", "showVersion", true},
            {"tShadow", "textShadow", false}, {"tAnim", "animation", false}, {"tDebug", "hideOnDebug", false},
            {"tReverse", "reverse", true}, {"bScoreboard", "scoreboard", "off"}, {"bEnabled", "enabled", false},
            {"bTitleVis", "showTitle", false},
        };
        for (Object[] c : clicks) {
            click((String) c[0]);
            // Reads the field by reflection from the live config and from a fresh load of the
            // file, so each click must save at once.
            assertEquals(c[0] + "", c[2], ModListConfig.class.getField((String) c[1]).get(HudModList.config));
            assertEquals(c[0] + " saved", c[2], ModListConfig.class.getField((String) c[1]).get(saved()));
        }

        GuiTextField title = game.screenField("titleField");
        // Typing into the title changes the config live with spaces kept; Enter saves it trimmed.
        game.click(title.field_146209_f + 2, title.field_146210_g + 2);
        game.type(" Pack  ");
        assertEquals("Mods Pack  ", HudModList.config.title);
        game.type(Keyboard.KEY_RETURN, (char) 0);
        assertEquals("Mods Pack", saved().title);

        // The first click scrolls the slider into view; the drag then runs from its left edge to
        // its right end and must give scale 1.5.
        click("sScale");
        GuiButton scale = button("sScale");
        int y = scale.field_146129_i + 5;
        game.drag(scale.field_146128_h + 1, y, scale.field_146128_h + scale.field_146120_f, y);
        assertEquals(1.5f, HudModList.config.scale, 0.001f);
    }

    @Test
    public void previewDragAndWheelMoveThePanelAndStripButtonsSave() throws Exception {
        open();
        // A drag by -10, +6 from the default offsets of 4 on the right side gives offsetX 14 and
        // offsetY 10. offsetX counts from the right edge, so dragging left raises it.
        int x = (Integer) game.screenField("prevX") + 50;
        int y = (Integer) game.screenField("prevY") + 20;
        game.drag(x, y, x - 10, y + 6);
        assertEquals(14, HudModList.config.offsetX);
        assertEquals(10, HudModList.config.offsetY);
        // A wheel step of -120 moves the panel down 2 px. With shift held, +120 moves it 2 px
        // sideways, taking offsetX from 14 to 12.
        game.wheel(x, y, -120);
        assertEquals(12, HudModList.config.offsetY);
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, (char) 0, true);
        game.wheel(x, y, 120);
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, (char) 0, false);
        assertEquals(12, HudModList.config.offsetX);

        // Each strip button saves at once: side and align step to left, and reset puts both
        // offsets back to 4.
        click("bSide");
        assertEquals("left", saved().side);
        click("bAlign");
        assertEquals("left", saved().align);
        click("bResetPos");
        assertEquals(4, saved().offsetX);
        assertEquals(4, saved().offsetY);
    }

    @Test
    public void previewAtHalfScaleDrawsTheTitleInsideTheBox() throws Exception {
        open();
        HudModList.config.scale = 0.5f;
        // The font's record is cleared before one render of the screen, so only this frame's text
        // is checked. The title must fall between prevY and prevY + prevH.
        game.font.drawn.clear();
        game.mc.field_71462_r.func_73863_a(0, 0, 0f);
        int top = game.screenField("prevY");
        int bottom = top + (Integer) game.screenField("prevH");
        boolean inside = false;
        for (TestGame.Drawn d : game.font.drawn) {
            if (d.text.equals("Mods") && d.y >= top && d.y < bottom) inside = true;
        }
        assertTrue(inside);
    }

    @Test
    public void footerEscapeDoneResetAndRescan() throws Exception {
        open();
        GuiTextField title = game.screenField("titleField");
        game.click(title.field_146209_f + 2, title.field_146210_g + 2);
        // Escape with the title field focused closes the screen and still saves the typed title.
        game.type("!");
        game.type(Keyboard.KEY_ESCAPE, (char) 0);
        assertNull(game.mc.field_71462_r);
        assertEquals("Mods!", saved().title);

        game.mc.func_147108_a(new GuiModList(null));
        click("aAdd");
        game.type("Extra");
        game.type(Keyboard.KEY_RETURN, (char) 0);
        // Confirming Reset drops the custom entry and restores the mod entries in load order.
        click("fReset");
        dialogButton(0);
        assertEquals(Arrays.asList("mcp", "fml", "forge", "hudmodlist"), ids(saved()));

        // With newmod reported as loaded, Rescan appends its entry at the end and saves.
        TestGame.loadedMods("newmod");
        click("fRescan");
        assertEquals(Arrays.asList("mcp", "fml", "forge", "hudmodlist", "newmod"), ids(saved()));
        click("fDone");
        assertNull(game.mc.field_71462_r);
    }
}
