/*
 * Shows a centred 220 by 86 panel with a heading, a word-wrapped message and two FlatButtons, then
 * reports the choice to a Callback. Button id 0 means confirm and id 1 means cancel. Either button
 * first passes parent to func_147108_a, then calls the callback with whether id 0 was pressed.
 * Escape passes parent to func_147108_a without calling the callback at all.
 */
package com.dorvoria.hudmodlist.client.gui;

import com.dorvoria.hudmodlist.client.render.Draw;
import com.dorvoria.hudmodlist.client.render.Theme;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/** A small modal asking for confirmation. */
@SideOnly(Side.CLIENT)
public class GuiConfirm extends GuiScreen {

    public interface Callback {
        void onResult(boolean confirmed);
    }

    private static final int BG = Theme.PANEL;
    private static final int BORDER = Theme.BORDER;
    private static final int TEXT = Theme.TEXT;
    private static final int TEXT_DIM = Theme.TEXT_DIM;

    private final GuiScreen parent;
    private final String heading;
    private final String message;
    private final Callback callback;

    private int px, py;
    private final int pw = 220, ph = 86;

    public GuiConfirm(GuiScreen parent, String heading, String message, Callback callback) {
        this.parent = parent;
        this.heading = heading == null ? "" : heading;
        this.message = message == null ? "" : message;
        this.callback = callback;
    }

    @Override
    public void func_73866_w_() {
        // Position is recomputed and the buttons rebuilt on each call, with the clear preventing
        // duplicates. On a 480-wide screen px is 130, which puts confirm at x 278 and cancel 64
        // pixels to its left at 214.
        px = (this.field_146294_l - pw) / 2;
        py = (this.field_146295_m - ph) / 2;
        this.field_146292_n.clear();
        this.field_146292_n.add(new FlatButton(0, px + pw - 12 - 60, py + ph - 26, 60, 18, I18n.func_135052_a("hudmodlist.gui.confirm")));
        this.field_146292_n.add(new FlatButton(1, px + pw - 12 - 60 - 64, py + ph - 26, 60, 18, I18n.func_135052_a("hudmodlist.gui.cancel")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Any button other than id 0 counts as a refusal.
        boolean ok = button.field_146127_k == 0;
        this.field_146297_k.func_147108_a(parent);
        if (callback != null) callback.onResult(ok);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape is handled here so the callback is skipped; other keys fall through to the base
        // screen.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(parent);
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        Draw.roundedOutline(px, py, pw, ph, 4, BORDER, BG);
        Draw.rect(px + 4, py, pw - 8, 1, Draw.withAlpha(Theme.WARN, 200));

        Draw.text(this.field_146289_q, heading, px + 14, py + 12, TEXT, false);

        // The message is wrapped to pw - 28 = 192 pixels, and each line is drawn 10 pixels below
        // the last, starting at py + 28.
        List<String> lines = this.field_146289_q.func_78271_c(message, pw - 28);
        int y = py + 28;
        for (String line : lines) {
            Draw.text(this.field_146289_q, line, px + 14, y, TEXT_DIM, false);
            y += 10;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
