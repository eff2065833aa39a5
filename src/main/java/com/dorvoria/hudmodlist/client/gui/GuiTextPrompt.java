/*
 * Shows a centred 240 by 98 panel with a heading, a single-line GuiTextField, an optional hint
 * line, and confirm and cancel buttons. Button id 0, Enter and numpad Enter all go through
 * confirm, which hands the trimmed text to the Callback and then passes parent to func_147108_a.
 * Cancel and Escape pass parent to func_147108_a without calling the callback. Each func_73876_c
 * call advances a timer that the render method passes to Draw.textField along with the field.
 */
package com.dorvoria.hudmodlist.client.gui;

import com.dorvoria.hudmodlist.client.render.Draw;
import com.dorvoria.hudmodlist.client.render.Theme;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/** A small modal asking for a line of text. */
@SideOnly(Side.CLIENT)
public class GuiTextPrompt extends GuiScreen {

    public interface Callback {
        /** Called with the trimmed text on confirm. */
        void onText(String text);
    }

    private static final int BG = Theme.PANEL;
    private static final int BORDER = Theme.BORDER;
    private static final int FIELD_BG = Theme.PANEL_DEEP;
    private static final int TEXT = Theme.TEXT;
    private static final int TEXT_DIM = Theme.TEXT_MUTED;

    private final GuiScreen parent;
    private final String heading;
    private final String hint;
    private final String initial;
    /**
     * Handed to the field through func_146203_f on every init.
     */
    private final int maxLength;
    private final Callback callback;

    private GuiTextField field;
    private FlatButton okButton;
    private FlatButton cancelButton;

    private int px, py;
    private final int pw = 240, ph = 98;
    /**
     * Grows by 0.05 per func_73876_c call, so twenty calls add 1.0.
     */
    private float timeSec;

    public GuiTextPrompt(GuiScreen parent, String heading, String hint, String initial, int maxLength, Callback callback) {
        this.parent = parent;
        this.heading = heading == null ? "" : heading;
        this.hint = hint == null ? "" : hint;
        this.initial = initial == null ? "" : initial;
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    public void func_73866_w_() {
        px = (this.field_146294_l - pw) / 2;
        py = (this.field_146295_m - ph) / 2;
        this.field_146292_n.clear();

        // Each call builds a new field seeded from initial, so text typed before a later call of
        // this method is not kept.
        field = new GuiTextField(0, this.field_146289_q, px + 14, py + 32, pw - 28, 18);
        field.func_146203_f(maxLength);
        field.func_146180_a(initial);
        // The render method draws the framing box at py + 30, 22 pixels tall, so it reaches two
        // pixels past each edge of the 18-tall field at py + 32.
        field.func_146185_a(false);
        field.func_146195_b(true);
        field.func_146202_e();

        // Button ids matter: func_146284_a treats 0 as confirm and any other id as cancel.
        okButton = new FlatButton(0, px + pw - 14 - 64, py + ph - 28, 64, 18, I18n.func_135052_a("hudmodlist.gui.confirm"));
        cancelButton = new FlatButton(1, px + pw - 14 - 64 - 68, py + ph - 28, 64, 18, I18n.func_135052_a("hudmodlist.gui.cancel"));
        this.field_146292_n.add(okButton);
        this.field_146292_n.add(cancelButton);
    }

    @Override
    public void func_73876_c() {
        if (field != null) field.func_146178_a();
        timeSec += 0.05f;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(parent);
            return;
        }
        // Enter and numpad Enter both confirm. Other keys go only to the field, never to the
        // base screen.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            confirm();
            return;
        }
        if (field != null) field.func_146201_a(typedChar, keyCode);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            confirm();
        } else {
            this.field_146297_k.func_147108_a(parent);
        }
    }

    private void confirm() {
        // Surrounding whitespace is dropped, so "  name " arrives as "name"; a missing field
        // yields an empty string, not null.
        String text = field == null ? "" : field.func_146179_b().trim();
        // The callback runs before func_147108_a, the reverse of GuiConfirm's order.
        if (callback != null) callback.onText(text);
        this.field_146297_k.func_147108_a(parent);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        Draw.roundedOutline(px, py, pw, ph, 4, BORDER, BG);
        Draw.rect(px + 4, py, pw - 8, 1, Draw.withAlpha(Theme.ACCENT, 180));

        Draw.text(this.field_146289_q, heading, px + 14, py + 12, TEXT, false);

        // Text field box.
        Draw.roundedOutline(px + 12, py + 30, pw - 24, 22, 3, Draw.withAlpha(Theme.ACCENT, 160), FIELD_BG);
        if (field != null) Draw.textField(this.field_146289_q, field, TEXT, TEXT_DIM, null, timeSec);

        // The hint goes through Draw.trim with a limit of pw - 28 = 212 pixels and is shown at py
        // + 58 only when it is non-empty.
        if (hint != null && !hint.isEmpty()) {
            Draw.text(this.field_146289_q, Draw.trim(this.field_146289_q, hint, pw - 28), px + 14, py + 58, TEXT_DIM, false);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The base screen handles the click for the buttons first, then the field receives the
        // same click.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (field != null) field.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
