/*
 * Implements a horizontal value slider on top of GuiButton, holding a float in minValue..maxValue.
 * A press the base hit test accepts starts a drag and sets the value from mouse x. Later drag
 * calls keep updating it until the release call clears the flag. Every update that changes the
 * value notifies the optional Listener. Rendering draws the frame, an accent fill proportional to
 * the value, a knob at the fill's end, the label on the left and valueText on the right.
 */
package com.dorvoria.hudmodlist.client.gui;

import com.dorvoria.hudmodlist.client.render.Draw;
import com.dorvoria.hudmodlist.client.render.Theme;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** A slim flat slider displaying label + value. */
@SideOnly(Side.CLIENT)
public class FlatSlider extends GuiButton {

    private static final int BG = Theme.BTN;
    private static final int OUTLINE = Theme.BTN_BORDER;
    private static final int TEXT = Theme.TEXT_DIM;
    private static final int TEXT_DIM = Theme.TEXT_MUTED;

    public interface Listener {
        void onValueChanged(FlatSlider slider);
    }

    public final float minValue;
    public final float maxValue;
    /** Snap increment while dragging; 0 disables snapping. Values of 1 or more show as whole numbers. */
    public float step;

    public String valueSuffix = "";
    public final String label;
    private float value;
    private boolean dragging;
    private Listener listener;

    public FlatSlider(int id, int x, int y, int width, int height, String label, float minValue, float maxValue, float value) {
        super(id, x, y, width, height, "");
        this.label = label == null ? "" : label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
    }

    public FlatSlider setBounds(int x, int y, int width, int height) {
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        return this;
    }

    public FlatSlider setStep(float step) {
        this.step = step;
        return this;
    }

    public FlatSlider setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float v) {
        // Clamps to the range but neither snaps to step nor notifies the listener.
        this.value = Draw.clampf(v, minValue, maxValue);
    }

    private int trackX() {
        return this.field_146128_h + 3;
    }

    /**
     * The track is inset 3 pixels on each side, and its width never drops below 1, so the division
     * in updateFromMouse stays defined even for buttons narrower than 7.
     */
    private int trackW() {
        return Math.max(1, this.field_146120_f - 6);
    }

    /**
     * Maps mouseX to a track fraction, clamps it to 0..1, scales it into the range, snaps, then
     * clamps again. With x 10 and width 106 (track from 13, width 100), range 0..10 and step 2,
     * mouseX 63 gives 0.5, then 5, then Math.round(2.5) * 2 = 6.
     */
    private void updateFromMouse(int mouseX) {
        float f = (float) (mouseX - trackX()) / trackW();
        float v = minValue + Draw.clampf(f, 0f, 1f) * (maxValue - minValue);
        if (step > 0f) v = Math.round(v / step) * step;
        // Snapping can land past an end: with range 0..10 and step 4, a value of 10 rounds to 12,
        // so the clamp has to come after it.
        v = Draw.clampf(v, minValue, maxValue);
        // The listener fires only on an actual change, so a drag with the mouse held still
        // produces no calls.
        if (v != value) {
            value = v;
            if (listener != null) listener.onValueChanged(this);
        }
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        boolean hit = super.func_146116_c(mc, mouseX, mouseY);
        if (hit) {
            dragging = true;
            updateFromMouse(mouseX);
        }
        return hit;
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        // Ends any drag, wherever the mouse is released.
        dragging = false;
    }

    public void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
        if (dragging) updateFromMouse(mouseX);
    }

    public String valueText() {
        String s = valueSuffix == null ? "" : valueSuffix;
        // A step of 1 or more shows a whole number, so 4.6 gives "5". Otherwise the value gets two
        // decimals in Locale.ROOT, so 4.6 gives "4.60" with a dot in every locale.
        if (step >= 1f) return Math.round(value) + s;
        return String.format(Locale.ROOT, "%.2f", value) + s;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!this.field_146125_m) return;
        FontRenderer fr = mc.field_71466_p;
        this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
                && mouseX < this.field_146128_h + this.field_146120_f
                && mouseY < this.field_146129_i + this.field_146121_g;

        int textY = this.field_146129_i + (this.field_146121_g - 8) / 2;
        // When field_146124_l is false, only a dimmed frame and text are drawn, with no fill or
        // knob.
        if (!this.field_146124_l) {
            Draw.roundedOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 3,
                    Draw.withAlpha(OUTLINE, 110), Theme.PANEL_DEEP);
            Draw.text(fr, label, this.field_146128_h + 6, textY, TEXT_DIM, false);
            Draw.textRight(fr, valueText(), this.field_146128_h + this.field_146120_f - 6, textY, Draw.withAlpha(TEXT_DIM, 150), false);
            return;
        }

        Draw.roundedOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 3,
                this.field_146123_n ? Draw.lerpColor(OUTLINE, Theme.ACCENT, 0.4f) : OUTLINE,
                this.field_146123_n ? Theme.BTN_HOVER : BG);

        // If minValue equals maxValue, the fraction is taken as 0 rather than dividing by zero.
        float f = (maxValue - minValue) == 0f ? 0f : (value - minValue) / (maxValue - minValue);
        // The width is truncated: a 100-pixel track at fraction 0.255 fills 25 pixels.
        int fillW = (int) (trackW() * Draw.clampf(f, 0f, 1f));
        if (fillW > 0) Draw.roundedRect(trackX(), this.field_146129_i + 2, fillW, this.field_146121_g - 4, 2, Draw.mulAlpha(Theme.ACCENT, 0.7f));
        // Knob as a small bar.
        int knobX = trackX() + fillW;
        // Keeps the 3-pixel knob inside the track, so at the maximum it sits at trackX + trackW -
        // 1 rather than one past the end.
        knobX = Draw.clamp(knobX, trackX(), trackX() + trackW() - 1);
        Draw.roundedRect(knobX - 1, this.field_146129_i + 1, 3, this.field_146121_g - 2, 1, 0xFFF2F3F9);

        Draw.text(fr, label, this.field_146128_h + 6, textY, Theme.TEXT, false);
        Draw.textRight(fr, valueText(), this.field_146128_h + this.field_146120_f - 6, textY, TEXT, false);
    }
}
