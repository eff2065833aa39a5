/*
 * Checks the mod's slider and its two dialogs through the same mouse and key calls the game makes.
 * The slider's value is followed while the button is held and fixed once it is released. Both
 * dialogs are opened over a parent screen, and Escape must return to that parent without running
 * their callbacks.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorvoria.hudmodlist.client.gui.FlatSlider;
import com.dorvoria.hudmodlist.client.gui.GuiConfirm;
import com.dorvoria.hudmodlist.client.gui.GuiTextPrompt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/** Rules of the slider and the two dialogs. */
public class WidgetRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sliderSnapsToItsStepAndClampsWhileDragged() {
        // A 100 px track from x 3; range 0..10 in steps of 4.
        FlatSlider slider = new FlatSlider(0, 0, 0, 106, 18, "S", 0f, 10f, 5f).setStep(4f);
        // Pressing 50 px into the 100 px track gives half of 0..10, so 5, before snapping to a
        // multiple of the step.
        slider.func_146116_c(null, 3 + 50, 5);
        assertEquals(4f, slider.getValue(), 0f);       // 5 snaps to 4
        slider.func_146119_b(null, 300, 5);
        assertEquals(10f, slider.getValue(), 0f);      // 12 clamps to 10
        slider.func_146119_b(null, -50, 5);
        assertEquals(0f, slider.getValue(), 0f);
        // Releasing the mouse ends the drag, so later drag calls leave the value at 0.
        slider.func_146118_a(-50, 5);
        slider.func_146119_b(null, 3 + 50, 5);
        assertEquals(0f, slider.getValue(), 0f);       // released: no longer follows
    }

    @Test
    public void escapeLeavesBothDialogsWithoutCallingBack() throws Exception {
        TestGame game = TestGame.start(tmp.getRoot());
        GuiScreen parent = new GuiScreen();
        // Sets a parent screen first, so each dialog has a screen to go back to.
        game.mc.func_147108_a(parent);
        final List<Object> calls = new ArrayList<Object>();

        game.mc.func_147108_a(new GuiTextPrompt(parent, "Add", "", "", 32, text -> calls.add(text)));
        // Types text that is never submitted, so Escape has something to discard.
        game.type("abc");
        game.type(Keyboard.KEY_ESCAPE, (char) 0);
        assertSame(parent, game.mc.field_71462_r);

        game.mc.func_147108_a(new GuiConfirm(parent, "Delete", "Sure?", ok -> calls.add(ok)));
        game.type(Keyboard.KEY_ESCAPE, (char) 0);
        assertSame(parent, game.mc.field_71462_r);
        // Neither the prompt's nor the confirm's callback ran, not even with false or the typed
        // text.
        assertEquals(0, calls.size());
    }
}
