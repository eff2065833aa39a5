package com.dorvoria.hudmodlist.client.render;

import com.dorvoria.hudmodlist.core.ModListManager;

import java.awt.Color;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Drawing helpers shared by the HUD and the screens. Colours are ARGB ints; boxes are given by
 * their corner and size.
 */
@SideOnly(Side.CLIENT)
public final class Draw {

    private static final String ELLIPSIS = "...";

    private Draw() { }

    public static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    public static float clampf(float v, float min, float max) {
        return v < min ? min : (v > max ? max : v);
    }

    // ===== Colours =====

    public static int withAlpha(int color, int alpha) {
        return (clamp(alpha, 0, 255) << 24) | (color & 0xFFFFFF);
    }

    public static int mulAlpha(int color, float f) {
        return withAlpha(color, Math.round((color >>> 24) * f));
    }

    /** Mixes every channel, alpha included: t 0 gives a, t 1 gives b. */
    public static int lerpColor(int a, int b, float t) {
        t = clampf(t, 0f, 1f);
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF;
            int cb = (b >>> shift) & 0xFF;
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    /** An opaque colour; the hue is in degrees and wraps. */
    public static int hsv(float hue, float s, float v) {
        float h = ((hue % 360f) + 360f) % 360f / 360f;
        return 0xFF000000 | Color.HSBtoRGB(h, s, v);
    }

    // ===== Shapes =====

    public static void rect(int x, int y, int w, int h, int color) {
        if (w <= 0 || h <= 0) return;
        Gui.func_73734_a(x, y, x + w, y + h, color);
    }

    /** How far row {@code row} of a box {@code h} high is cut in by corners of radius r. */
    private static int inset(int r, int row, int h) {
        int d = Math.min(row, h - 1 - row);
        if (d >= r) return 0;
        double dy = r - d - 0.5;
        return r - (int) Math.round(Math.sqrt(r * r - dy * dy));
    }

    private static int radius(int r, int w, int h) {
        return clamp(r, 0, Math.min(w, h) / 2);
    }

    public static void roundedRect(int x, int y, int w, int h, int r, int color) {
        if (w <= 0 || h <= 0) return;
        r = radius(r, w, h);
        for (int j = 0; j < r; j++) {
            int o = inset(r, j, h);
            rect(x + o, y + j, w - o * 2, 1, color);
            rect(x + o, y + h - 1 - j, w - o * 2, 1, color);
        }
        rect(x, y + r, w, h - r * 2, color);
    }

    /** A 1px border of colour {@code outline} around a fill of colour {@code fill}. */
    public static void roundedOutline(int x, int y, int w, int h, int r, int outline, int fill) {
        if (w <= 0 || h <= 0) return;
        r = radius(r, w, h);
        int ri = radius(r - 1, w - 2, h - 2);
        roundedRect(x + 1, y + 1, w - 2, h - 2, ri, fill);
        int o = inset(r, 0, h);
        rect(x + o, y, w - o * 2, 1, outline);
        if (h > 1) rect(x + o, y + h - 1, w - o * 2, 1, outline);
        // Straight sides, then the corner rows between the edge and the fill, top and bottom.
        int s = Math.max(r, 1);
        rect(x, y + s, 1, h - s * 2, outline);
        rect(x + w - 1, y + s, 1, h - s * 2, outline);
        for (int j = 1; j < s; j++) {
            o = inset(r, j, h);
            int i = 1 + inset(ri, j - 1, h - 2);
            for (int row : new int[] {y + j, y + h - 1 - j}) {
                rect(x + o, row, i - o, 1, outline);
                rect(x + w - i, row, i - o, 1, outline);
            }
        }
    }

    /** A vertical gradient from {@code top} to {@code bottom}, with rounded corners. */
    public static void roundedGradientV(int x, int y, int w, int h, int r, int top, int bottom) {
        if (w <= 0 || h <= 0) return;
        r = radius(r, w, h);
        for (int j = 0; j < h; j++) {
            int o = inset(r, j, h);
            rect(x + o, y + j, w - o * 2, 1, lerpColor(top, bottom, h == 1 ? 0f : j / (h - 1f)));
        }
    }

    /** A tick in a 7 x 7 box. */
    public static void checkMark(int x, int y, int color) {
        int[] top = {3, 4, 5, 4, 3, 2, 1};
        for (int i = 0; i < top.length; i++) rect(x + i, y + top[i], 1, 2, color);
    }

    // ===== Text =====

    public static void text(FontRenderer fr, String s, int x, int y, int color, boolean shadow) {
        if (s == null || s.isEmpty()) return;
        fr.func_175065_a(s, x, y, color, shadow);
    }

    public static void textRight(FontRenderer fr, String s, int rightX, int y, int color, boolean shadow) {
        text(fr, s, rightX - fr.func_78256_a(s), y, color, shadow);
    }

    public static void textCentered(FontRenderer fr, String s, int centerX, int y, int color, boolean shadow) {
        text(fr, s, centerX - fr.func_78256_a(s) / 2, y, color, shadow);
    }

    /** Each character takes its colour from the hue, 6 degrees further for every pixel along. */
    public static void textRainbow(FontRenderer fr, String s, int x, int y, float hue, boolean shadow) {
        if (s == null) return;
        int cx = x;
        for (int i = 0; i < s.length(); i++) {
            String c = String.valueOf(s.charAt(i));
            text(fr, c, cx, y, hsv(hue + (cx - x) * 6f, 0.85f, 0.9f), shadow);
            cx += fr.func_78256_a(c);
        }
    }

    /** The text in {@code outline} 1px around it, then in {@code color} on top. */
    public static void textOutlined(FontRenderer fr, String s, int x, int y, int color, int outline) {
        text(fr, s, x - 1, y, outline, false);
        text(fr, s, x + 1, y, outline, false);
        text(fr, s, x, y - 1, outline, false);
        text(fr, s, x, y + 1, outline, false);
        text(fr, s, x, y, color, false);
    }

    /** The string when it fits in maxW, else cut and ended with "..." within maxW. */
    public static String trim(FontRenderer fr, String s, int maxW) {
        if (s == null) return "";
        if (fr.func_78256_a(s) <= maxW) return s;
        int room = maxW - fr.func_78256_a(ELLIPSIS);
        return room <= 0 ? "" : fr.func_78269_a(s, room) + ELLIPSIS;
    }

    public static ModListManager.WidthMeasurer measurer(FontRenderer fr) {
        return fr == null ? null : fr::func_78256_a;
    }

    // ===== Clipping =====

    /** Clips drawing to a box in screen coordinates; GL counts framebuffer pixels from the bottom. */
    public static void enableScissor(int x, int y, int w, int h, int scaleFactor, int displayHeight) {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x * scaleFactor, displayHeight - (y + h) * scaleFactor,
                Math.max(0, w) * scaleFactor, Math.max(0, h) * scaleFactor);
    }

    public static void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    // ===== Text field =====

    /**
     * Draws a field that draws no background of its own: its text within its width with the cursor
     * in view, the placeholder while it is empty and unfocused, and a blinking cursor while focused.
     */
    public static void textField(FontRenderer fr, GuiTextField field, int textColor, int hintColor,
                                 String placeholder, float timeSec) {
        int x = field.field_146209_f;
        int y = field.field_146210_g + (field.field_146219_i - 8) / 2;
        int w = field.field_146218_h;
        String s = field.func_146179_b();
        boolean focused = field.func_146206_l();
        if (s.isEmpty() && !focused && placeholder != null) {
            text(fr, trim(fr, placeholder, w), x, y, hintColor, false);
            return;
        }
        int cursor = clamp(field.func_146198_h(), 0, s.length());
        int start = 0;
        while (start < cursor && fr.func_78256_a(s.substring(start, cursor)) > w - 1) start++;
        text(fr, fr.func_78269_a(s.substring(start), w), x, y, textColor, false);
        if (focused && ((int) (timeSec * 2f)) % 2 == 0) {
            rect(x + fr.func_78256_a(s.substring(start, cursor)), y - 1, 1, 10, textColor);
        }
    }
}
