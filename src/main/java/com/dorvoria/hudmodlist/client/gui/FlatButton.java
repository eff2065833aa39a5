/*
 * Draws a GuiButton subclass as a rounded panel, choosing fill, outline and label colour each
 * frame from one of three cases: field_146124_l false, toggled, or normal. The drawing override
 * recomputes the hover flag from the mouse position on every call. It then draws the outlined
 * shape, a thin top highlight and the centred label. setBounds and setToggled return the button so
 * they can be chained after construction.
 */
package com.dorvoria.hudmodlist.client.gui;

import com.dorvoria.hudmodlist.client.render.Draw;
import com.dorvoria.hudmodlist.client.render.Theme;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** A flat, rounded button with hover, accent, toggle and disabled states. */
@SideOnly(Side.CLIENT)
public class FlatButton extends GuiButton {

    /**
     * BG, BG_HOVER and TEXT colour the normal case, TEXT_DIM the case where field_146124_l is
     * false, and OUTLINE both; TEXT_ON is the dark label drawn over the accent fill when toggled.
     */
    private static final int BG = Theme.BTN;
    private static final int BG_HOVER = Theme.BTN_HOVER;
    private static final int OUTLINE = Theme.BTN_BORDER;
    private static final int TEXT = Theme.TEXT_DIM;
    private static final int TEXT_DIM = Theme.TEXT_MUTED;
    private static final int TEXT_ON = 0xFF14151C;

    public int accent = Theme.ACCENT;
    public boolean toggled;
    public boolean square; // if true, draw square corners

    public FlatButton(int id, int x, int y, int width, int height, String label) {
        super(id, x, y, width, height, label == null ? "" : label);
    }

    public FlatButton setBounds(int x, int y, int width, int height) {
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        return this;
    }

    public FlatButton setToggled(boolean toggled) {
        this.toggled = toggled;
        return this;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!this.field_146125_m) return;

        FontRenderer fr = mc.field_71466_p;
        // Hover is a half-open rectangle test: with x 10 and width 60, mouseX 10 through 69 counts
        // as inside and 70 does not.
        this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
                && mouseX < this.field_146128_h + this.field_146120_f
                && mouseY < this.field_146129_i + this.field_146121_g;

        int r = square ? 1 : 3;
        int bg, outline, text;
        if (!this.field_146124_l) {
            bg = Theme.PANEL_DEEP;
            outline = Draw.withAlpha(OUTLINE, 120);
            text = TEXT_DIM;
        } else if (toggled) {
            bg = this.field_146123_n ? Draw.lerpColor(accent, 0xFFFFFFFF, 0.12f) : accent;
            outline = Draw.lerpColor(accent, 0xFFFFFFFF, 0.25f);
            text = TEXT_ON;
        } else {
            bg = this.field_146123_n ? BG_HOVER : BG;
            outline = this.field_146123_n ? Draw.lerpColor(OUTLINE, accent, 0.5f) : OUTLINE;
            text = this.field_146123_n ? Theme.TEXT : TEXT;
        }

        Draw.roundedOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, r, outline, bg);
        // The highlight sits one pixel below the top edge, inset by r on each side: width 60 with
        // r 3 spans 54 pixels from x + 3, and Math.max gives zero width when the button is
        // narrower than 2r. Toggled buttons draw it with alpha 60, others with 14.
        if (!square) Draw.rect(this.field_146128_h + r, this.field_146129_i + 1, Math.max(0, this.field_146120_f - r * 2), 1, Draw.withAlpha(0xFFFFFFFF, toggled ? 60 : 14));

        // The label goes through Draw.trim with width minus 8 as the limit; for height 18 the text
        // row starts at y + 5.
        String label = Draw.trim(fr, this.field_146126_j, this.field_146120_f - 8);
        Draw.textCentered(fr, label, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, text, false);
    }
}
