/*
 * Checks the panel geometry that StyleRenderer computes for two fixed rows. The test calls measure
 * with a config that differs only in style and title scale and compares the width and height it
 * returns. It then checks that render places the panel offset from the right or the left screen
 * edge.
 */
package com.dorvoria.hudmodlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorvoria.hudmodlist.client.render.StyleRenderer;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.core.DisplayEntry;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;

import org.junit.Test;

/** Rules of the panel's geometry, with the stand-in font's 6 px characters. */
public class RenderRulesTest {

    private final FontRenderer font = new FontRenderer();
    /**
     * Alpha has a version and Beta has none; widths count only the names, 30 and 24 px with 6 px
     * characters.
     */
    private final List<DisplayEntry> entries = Arrays.asList(
            new DisplayEntry("Alpha", "1.0", false), new DisplayEntry("Beta", "", false));

    private int[] size(String style, float titleScale) {
        ModListConfig cfg = new ModListConfig();
        cfg.style = style;
        cfg.titleScale = titleScale;
        // Returns {width, height} of the whole panel without drawing it.
        return StyleRenderer.measure(font, cfg, entries);
    }

    @Test
    public void panelSizePerStyleAndTitleScale() {
        // Names 30 and 24 px wide, title "Mods" 24 px (+3).
        assertArrayEquals(new int[] {42, 38}, size("classic", 1f));
        assertArrayEquals(new int[] {35, 32}, size("minimal", 1f));
        assertArrayEquals(new int[] {42, 40}, size("glass", 1f));
        assertArrayEquals(new int[] {48, 40}, size("neon", 1f));
        assertArrayEquals(new int[] {30, 32}, size("rainbow", 1f));
        assertArrayEquals(new int[] {30, 32}, size("outline", 1f));
        assertArrayEquals(new int[] {40, 39}, size("boxed", 1f));
        assertArrayEquals(new int[] {52, 38}, size("terminal", 1f));
        // Doubling the title scale makes the classic panel 21 px wider and 9 px taller, since the
        // title then sets the width.
        assertArrayEquals(new int[] {63, 47}, size("classic", 2f));
        assertArrayEquals(new int[] {61, 47}, size("boxed", 2f));
    }

    @Test
    public void panelSitsOffsetFromTheConfiguredSide() {
        ModListConfig cfg = new ModListConfig();
        cfg.offsetX = 10;
        cfg.offsetY = 7;
        // The arguments include the 427 x 240 scaled screen; the result is {x, y, width, height}
        // of the drawn panel.
        int[] right = StyleRenderer.render(font, cfg, entries, 0, 0, 427, 240, 0f, 1f);
        // Right-aligned: x = 427 - 10 - 42 = 375, and y is just offsetY, 7.
        assertArrayEquals(new int[] {427 - 10 - 42, 7, 42, 38}, right);
        // On the left side, x is simply offsetX.
        cfg.setRight(false);
        assertEquals(10, StyleRenderer.render(font, cfg, entries, 0, 0, 427, 240, 0f, 1f)[0]);
    }
}
