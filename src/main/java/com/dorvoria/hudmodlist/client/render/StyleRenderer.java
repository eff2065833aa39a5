/*
 * Computes one layout per frame from the config and the entry list, then passes it to a per-style
 * draw method that paints the panel, the title and the rows. Both render and measure call build,
 * so the size measure reports matches the panel render draws; render then adds the offset, the
 * slide-in and the fade. The line and title x helpers derive every horizontal position from
 * contentW and the alignment. The title helpers push, translate and scale the matrix around the
 * title text, then pop it and reset the color to opaque white.
 */
package com.dorvoria.hudmodlist.client.render;

import com.dorvoria.hudmodlist.config.Align;
import com.dorvoria.hudmodlist.config.HudStyle;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.core.DisplayEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the mod list in one of the {@link HudStyle} visual presets. All
 * styles share a single geometry {@link Geo} so width, alignment and the
 * optional slide-in animation behave identically; only the chrome (panel,
 * colors, decorations) differs per style.
 */
@SideOnly(Side.CLIENT)
public final class StyleRenderer {

    /**
     * Default row pitch; build overrides it to 13 for BOXED.
     */
    private static final int LINE_H = 10;
    /**
     * Space between a name and its version; blockWidth counts it and every version draw adds it,
     * so the two must stay in step.
     */
    private static final int GAP    = 4;
    /**
     * Unscaled glyph height, used to derive the title's drawn height.
     */
    private static final int FONT_H = 9;

    private StyleRenderer() { }

    /** Resolved geometry for one frame. */
    private static final class Geo {
        HudStyle style;
        Align align;
        boolean barRight;     // accent bar pinned to right edge
        boolean panel;        // draw a background body
        int radius;
        int insetL, insetR;   // accent bar space (left / right)
        int padX, padY;
        int lineH, titleH;
        String title;         // null when title row is hidden
        String prefix;        // per-line prefix glyph (terminal)
        String titlePrefix;   // title prefix glyph (terminal "> ")
        int dotW;             // per-line lead gap (neon dot)
        int prefW, titlePrefW;
        int titleTextW;       // unscaled title width
        float titleScale = 1f;
        int titleDrawW;       // title width as drawn (scaled)
        int titleDrawH;       // title height as drawn (scaled)
        final List<String> names = new ArrayList<String>();
        final List<String> vers  = new ArrayList<String>();
        /**
         * Per-row widths, sized in build to names.size(); index i lines up with names and vers.
         */
        int[] nameW = new int[0];
        int[] verW  = new int[0];
        /**
         * contentW is the wider of the widest row block and the title block; panelW and panelH add
         * insets and padding around it.
         */
        int contentW, panelW, panelH;
    }

    /**
     * Works in one pass: copies names and optional versions, resolves the title, sets style
     * traits, measures every string, then sums the panel size. Example: CLASSIC, left-aligned, no
     * title, two rows 40 and 55 wide without versions gives contentW 55, panelW 2+0+10+55 = 67 and
     * panelH 6+0+2*10 = 26.
     */
    private static Geo build(FontRenderer fr, ModListConfig cfg, HudStyle style, List<DisplayEntry> entries) {
        Geo g = new Geo();
        g.style = style;
        g.align = cfg.resolveAlign();

        for (DisplayEntry e : entries) {
            // A null name becomes an empty string, so measuring and drawing never get null.
            g.names.add(e.name == null ? "" : e.name);
            // A version is kept only when showVersion is on and the version is non-empty; null
            // means no version column, and every drawer checks for it.
            g.vers.add(cfg.showVersion && e.version != null && !e.version.isEmpty() ? e.version : null);
        }

        String title = cfg.title == null ? "" : cfg.title.trim();
        // A missing or blank title falls back to "Mods"; showCount then appends the entry count,
        // giving e.g. "Mods (12)".
        if (title.isEmpty()) title = "Mods";
        if (cfg.showCount) title = title + " (" + entries.size() + ")";
        // With showTitle off the title is null, which makes titleH 0 and makes each drawer skip
        // the heading.
        g.title = cfg.showTitle ? title : null;

        // Per-style chrome traits.
        switch (style) {
            case MINIMAL:
                g.panel = false; g.radius = 0;  g.insetL = 5; g.padX = 0; g.padY = 0; break;
            case RAINBOW:
            case OUTLINE:
                g.panel = false; g.radius = 0;  g.insetL = 0; g.padX = 0; g.padY = 0; break;
            case BOXED:
                g.panel = false; g.radius = 2;  g.insetL = 0; g.padX = 4; g.padY = 0; break;
            case GLASS:
                g.panel = true;  g.radius = 4;  g.insetL = 0; g.padX = 6; g.padY = 4; break;
            case NEON:
                // dotW reserves 6px before each name for the dot that drawNeon paints.
                g.panel = true;  g.radius = 2;  g.insetL = 0; g.padX = 6; g.padY = 4; g.dotW = 6; break;
            case TERMINAL:
                g.panel = true;  g.radius = 0;  g.insetL = 0; g.padX = 5; g.padY = 3;
                // The "> " prefix is drawn before each row and before the title, and its width
                // enters the layout through prefW and titlePrefW.
                g.prefix = "> "; g.titlePrefix = "> "; break;
            case CLASSIC:
            default:
                g.panel = true;  g.radius = 2;  g.insetL = 2; g.padX = 5; g.padY = 3;
        }

        // BOXED rows are 13px apart so that each 12px striped band leaves a 1px gap.
        g.lineH = (style == HudStyle.BOXED) ? 13 : LINE_H;
        // Room for the accent bar: 2px for CLASSIC and BOXED, 5px for MINIMAL, none for the other
        // styles.
        int barReserve = 0;
        if (style == HudStyle.CLASSIC || style == HudStyle.BOXED) barReserve = 2;
        else if (style == HudStyle.MINIMAL)                        barReserve = 5;

        // The bar moves to the right edge only for right alignment with a reserve; the reserve
        // then shifts from insetL to insetR.
        g.barRight = (g.align == Align.RIGHT && barReserve > 0);
        g.insetL = g.barRight ? 0 : barReserve;
        g.insetR = g.barRight ? barReserve : 0;

        g.prefW      = g.prefix == null ? 0 : fr.func_78256_a(g.prefix);
        g.titlePrefW = g.titlePrefix == null ? 0 : fr.func_78256_a(g.titlePrefix);
        g.titleTextW = g.title == null ? 0 : fr.func_78256_a(g.title);

        // The scale is clamped to 0.5..2.0, and the drawn size rounds to at least 1px wide and 4px
        // tall. Example: titleTextW 30 at scale 1.5 gives titleDrawW 45 and titleDrawH round(13.5)
        // = 14.
        g.titleScale = Draw.clampf(cfg.titleScale, 0.5f, 2.0f);
        g.titleDrawW = g.title == null ? 0 : Math.max(1, Math.round(g.titleTextW * g.titleScale));
        g.titleDrawH = g.title == null ? 0 : Math.max(4, Math.round(FONT_H * g.titleScale));
        if (g.title == null) {
            g.titleH = 0;
        } else {
            // Boxed: a band at least 12px tall around the title; others:
            // title row + underline + gap.
            if (style == HudStyle.BOXED) {
                // Example: titleDrawH 9 gives a band of max(12, 11) = 12 and a titleH of 13.
                int bandH = Math.max(12, g.titleDrawH + 2);
                g.titleH = bandH + 1; // band + 1px gap
            } else {
                // At scale 1 this is 9 + 3 = 12.
                g.titleH = g.titleDrawH + 3; // text row + 1px underline + gap
            }
        }

        g.nameW = new int[g.names.size()];
        g.verW  = new int[g.names.size()];
        int bodyW = 0;
        for (int i = 0; i < g.names.size(); i++) {
            g.nameW[i] = fr.func_78256_a(g.names.get(i));
            String v = g.vers.get(i);
            g.verW[i] = v == null ? 0 : fr.func_78256_a(v);
            // bodyW ends as the widest row block.
            int w = blockWidth(g, i);
            if (w > bodyW) bodyW = w;
        }
        // The title block is the prefix plus the scaled text plus a 3px margin; the alignment
        // helpers leave the margin out.
        int titleW = g.title == null ? 0 : (g.titlePrefW + g.titleDrawW + 3);
        g.contentW = Math.max(bodyW, titleW);
        g.panelW = g.insetL + g.insetR + g.padX * 2 + g.contentW;
        g.panelH = g.padY * 2 + g.titleH + g.names.size() * g.lineH;
        // Nothing to draw at all: keep the panel at least 1px tall.
        if (g.panelH <= 0) g.panelH = 1;
        return g;
    }

    /**
     * Gives a row's width as drawn: prefix, dot space, name, and GAP plus version when a version
     * is present. lineStartX and contentW both depend on it, so any element a drawer adds to a row
     * must be added here too.
     */
    private static int blockWidth(Geo g, int i) {
        int w = g.prefW + g.dotW + g.nameW[i];
        if (g.vers.get(i) != null) w += GAP + g.verW[i];
        return w;
    }

    /**
     * Places the row block inside contentW by alignment. Centering uses integer division, so an
     * odd leftover pixel goes to the right. Example: contentW 55 and block 40 with CENTER start at
     * contentLeft + 7.
     */
    private static int lineStartX(Geo g, int contentLeft, int i) {
        int block = blockWidth(g, i);
        switch (g.align) {
            case CENTER: return contentLeft + (g.contentW - block) / 2;
            case RIGHT:  return contentLeft + g.contentW - block;
            default:     return contentLeft;
        }
    }

    /**
     * Aligns the prefix and scaled text without the 3px margin; when the title sets contentW, a
     * left-aligned title ends 3px short of the right edge and a right-aligned one starts 3px in.
     */
    private static int titleLeftX(Geo g, int contentLeft) {
        int block = g.titlePrefW + g.titleDrawW;
        switch (g.align) {
            case CENTER: return contentLeft + (g.contentW - block) / 2;
            case RIGHT:  return contentLeft + g.contentW - block;
            default:     return contentLeft;
        }
    }

    /** Right edge x of the drawn title (prefix + scaled text) for an alignment. */
    private static int titleRightX(Geo g, int contentLeft) {
        return titleLeftX(g, contentLeft) + g.titlePrefW + g.titleDrawW;
    }

    /** {totalW, totalH} the list would occupy for the configured style. */
    public static int[] measure(FontRenderer fr, ModListConfig cfg, List<DisplayEntry> entries) {
        // Uses the same build as render for the configured style, so the size ignores the offset
        // and the animation.
        Geo g = build(fr, cfg, HudStyle.fromId(cfg.style), entries);
        return new int[] {g.panelW, g.panelH};
    }

    /* ===================== Public render entry ===================== */

    /**
     * Draw the mod list with the given style, anchored inside the
     * {@code aw x ah} screen rectangle at ({@code ax}, {@code ay}).
     *
     * @param t       animation time in seconds (for animated rainbow / pulse)
     * @param animT   0..1 entrance progress (1 = fully shown)
     * @return {hudX, hudY, totalW, totalH} or null when there is nothing to draw
     */
    public static int[] render(FontRenderer fr, ModListConfig cfg, List<DisplayEntry> entries,
                               int ax, int ay, int aw, int ah, float t, float animT) {
        HudStyle style = HudStyle.fromId(cfg.style);
        Geo g = build(fr, cfg, style, entries);

        // With no rows and no title nothing is drawn, and callers get null instead of bounds.
        if (g.names.isEmpty() && g.title == null) return null;

        float at = Draw.clampf(animT, 0f, 1f);
        // With animation off, progress is forced to full, so there is no slide and no fade.
        if (!cfg.animation) at = 1f;

        // Right anchoring counts offsetX from the area's right edge and then subtracts the panel
        // width.
        int x = cfg.isRight() ? ax + aw - cfg.offsetX - g.panelW : ax + cfg.offsetX;
        int y = ay + cfg.offsetY;

        // Slide + fade from the configured edge.
        int drawX = x;
        if (at < 1f) {
            // The slide is up to 14px outward from the anchored edge: progress 0.5 gives 7px.
            int slide = (int) ((1f - at) * 14f);
            drawX += cfg.isRight() ? slide : -slide;
        }
        // Background alpha runs from 25% to 100% of the configured value: 200 gives 50 at progress
        // 0 and 125 at 0.5. textMul likewise runs from 0.15 to 1.
        int bgAlpha = (int) (Draw.clamp(cfg.backgroundAlpha, 0, 255) * (0.25f + 0.75f * at));
        float textMul = 0.15f + 0.85f * at;

        switch (style) {
            case MINIMAL:  drawMinimal (fr, cfg, g, drawX, y, t, textMul); break;
            case GLASS:    drawGlass   (fr, cfg, g, drawX, y, bgAlpha, textMul); break;
            case NEON:     drawNeon    (fr, cfg, g, drawX, y, bgAlpha, t, textMul); break;
            case RAINBOW:  drawRainbow (fr, cfg, g, drawX, y, t, textMul); break;
            case OUTLINE:  drawOutline (fr, cfg, g, drawX, y, textMul); break;
            case BOXED:    drawBoxed   (fr, cfg, g, drawX, y, bgAlpha, textMul); break;
            case TERMINAL: drawTerminal(fr, cfg, g, drawX, y, bgAlpha, t, textMul); break;
            case CLASSIC:
            default:       drawClassic (fr, cfg, g, drawX, y, bgAlpha, textMul); break;
        }

        // Returns the resting x, not drawX, so callers get the final position even mid-slide.
        return new int[] {x, y, g.panelW, g.panelH};
    }

    /* ===================== Title (optionally scaled) ===================== */

    /**
     * Draw the title prefix + title text in {@code color} at scale 1 or
     * ×{@code titleScale}. When scaled, the prefix stays unscaled, as the geometry
     * counts it, and the text is anchored at the aligned edge (right edge for right
     * alignment, the end of the prefix otherwise).
     */
    private static void drawTitleUnit(FontRenderer fr, ModListConfig cfg, Geo g,
                                      int contentLeft, int y, int color) {
        String prefix = g.titlePrefix == null ? "" : g.titlePrefix;
        float s = g.titleScale;
        // At scale 1 the prefix and title are drawn as one string from titleLeftX, with no matrix
        // change.
        if (s == 1f) {
            Draw.text(fr, prefix + g.title, titleLeftX(g, contentLeft), y, color, cfg.textShadow);
            return;
        }
        boolean right = (g.align == Align.RIGHT);
        // The anchor is the title's right edge for right alignment, or the end of the unscaled
        // prefix otherwise.
        int x = right ? titleRightX(g, contentLeft) : titleTextLeftX(g, contentLeft);
        Draw.text(fr, prefix, titleLeftX(g, contentLeft), y, color, cfg.textShadow);
        // Translating before scaling keeps the anchor at screen pixels, while everything drawn
        // afterwards is scaled.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0f);
        GlStateManager.func_179152_a(s, s, 1f);
        // The offset is in unscaled units because the scale applies to it: a right-aligned title
        // starts at -textW.
        Draw.text(fr, g.title, right ? -g.titleTextW : 0, 0, color, cfg.textShadow);
        GlStateManager.func_179121_F();
        // Resets the color after the pop so that later draws are not tinted.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /** Same as {@link #drawTitleUnit} but per-character rainbow. */
    private static void drawTitleRainbow(FontRenderer fr, ModListConfig cfg, Geo g,
                                         int contentLeft, int y, float hue) {
        boolean right = (g.align == Align.RIGHT);
        // Draws no prefix, so titleLeftX is the text start; drawRainbow, its one caller here, uses
        // a style with no title prefix.
        int x = right ? titleRightX(g, contentLeft) : titleLeftX(g, contentLeft);
        float s = g.titleScale;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0f);
        GlStateManager.func_179152_a(s, s, 1f);
        Draw.textRainbow(fr, g.title, right ? -g.titleTextW : 0, 0, hue, cfg.textShadow);
        GlStateManager.func_179121_F();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /** Left x of the title's text after prefix (content-left based). */
    private static int titleTextLeftX(Geo g, int contentLeft) {
        return titleLeftX(g, contentLeft) + g.titlePrefW;
    }

    /* ===================== Preset: Classic ===================== */

    private static void drawClassic(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, int bgAlpha, float textMul) {
        // The outline uses the accent at alpha at least 40 over a dark fill at bgAlpha; the accent
        // bar below never drops under 25% opacity.
        Draw.roundedOutline(x, y, g.panelW, g.panelH, g.radius,
                Draw.withAlpha(Theme.ACCENT, Math.max(40, (int) (bgAlpha * 0.5f))),
                Draw.withAlpha(0xFF0A0B0F, bgAlpha));
        // A right-side bar sits at panelW-3, taking the 2px that insetR reserved inside the 1px
        // border; a left-side bar sits at 1.
        int barX = g.barRight ? x + g.panelW - 3 : x + 1;
        Draw.rect(barX, y + 1, 2, Math.max(0, g.panelH - 2), Draw.mulAlpha(Theme.ACCENT, Math.max(0.25f, textMul)));

        int cx = x + g.insetL + g.padX;
        int cy = y + g.padY;
        if (g.title != null) {
            drawTitleUnit(fr, cfg, g, cx, cy, Draw.mulAlpha(0xFFFFFFFF, textMul));
            // The underline sits 1px below the drawn title; the +3 in titleH covers the text, this
            // line and the gap.
            Draw.rect(cx, cy + g.titleDrawH + 1, g.contentW, 1,
                    Draw.withAlpha(Theme.ACCENT, Math.max(30, (int) (bgAlpha * 0.75f))));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, cx, i);
            Draw.text(fr, g.names.get(i), sx, ly, Draw.mulAlpha(0xFFFFFFFF, textMul), cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.nameW[i] + GAP, ly, Draw.mulAlpha(Theme.TEXT_DIM, textMul), cfg.textShadow);
        }
    }

    /* ===================== Preset: Minimal ===================== */

    private static void drawMinimal(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, float t, float textMul) {
        // There is no panel or padding; cx only skips the 5px bar reserve.
        int cx = x + g.insetL;
        int cy = y;
        if (g.title != null) {
            drawTitleUnit(fr, cfg, g, cx, cy, Draw.mulAlpha(Theme.ACCENT, textMul));
            // A 2px-wide mark beside the title (no separator), 4..8px tall
            // depending on the drawn title height.
            int barH = Math.max(4, Math.min(8, g.titleDrawH));
            // The mark sits 5px left of the title, inside the reserve, or 3px right of it when the
            // bar is on the right. Example: titleDrawH 9 gives a barH of 8 and a vertical offset
            // of (9-8)/2 = 0.
            Draw.rect(g.barRight ? titleRightX(g, cx) + 3 : titleLeftX(g, cx) - 5, cy + (g.titleDrawH - barH) / 2, 2, barH,
                    Draw.mulAlpha(Theme.ACCENT, textMul));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, cx, i);
            Draw.text(fr, g.names.get(i), sx, ly, Draw.mulAlpha(0xFFFFFFFF, textMul), cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.nameW[i] + GAP, ly, Draw.mulAlpha(0xFF8A90A8, textMul), cfg.textShadow);
        }
    }

    /* ===================== Preset: Glass ===================== */

    private static void drawGlass(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, int bgAlpha, float textMul) {
        // Three layers: a faint white rounded rect as the rim, a vertical gradient inset 1px with
        // a radius one smaller, then a 1px highlight line inset by the radius.
        Draw.roundedRect(x, y, g.panelW, g.panelH, g.radius, Draw.withAlpha(0xFFFFFFFF, Math.max(18, bgAlpha / 4)));
        Draw.roundedGradientV(x + 1, y + 1, g.panelW - 2, g.panelH - 2, Math.max(0, g.radius - 1),
                Draw.withAlpha(0xFF232A3E, Math.min(255, (int) (bgAlpha * 1.25f))),
                Draw.withAlpha(0xFF0C0D12, Math.max(0, (int) (bgAlpha * 0.75f))));
        Draw.rect(x + g.radius, y + 1, Math.max(0, g.panelW - g.radius * 2), 1, Draw.withAlpha(0xFFFFFFFF, 44));

        int cx = x + g.padX;
        int cy = y + g.padY;
        if (g.title != null) {
            drawTitleUnit(fr, cfg, g, cx, cy, Draw.mulAlpha(0xFFE8EAFF, textMul));
            Draw.rect(cx, cy + g.titleDrawH + 1, g.contentW, 1, Draw.withAlpha(0xFFFFFFFF, 30));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, cx, i);
            Draw.text(fr, g.names.get(i), sx, ly, Draw.mulAlpha(0xFFF3F4FA, textMul), cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.nameW[i] + GAP, ly, Draw.mulAlpha(0xFF98A2BE, textMul), cfg.textShadow);
        }
    }

    /* ===================== Preset: Neon ===================== */

    private static void drawNeon(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, int bgAlpha, float t, float textMul) {
        // Pulsing glow ring around the panel.
        float pulse = 0.5f + 0.5f * (float) Math.sin(t * 2.1);
        // Rings are drawn from the outermost (i=3) inward, growing more opaque: at pulse 1 the
        // outer ring has alpha 18 and the inner one 34.
        for (int i = 3; i >= 1; i--) {
            Draw.roundedRect(x - i, y - i, g.panelW + i * 2, g.panelH + i * 2, g.radius + i,
                    Draw.withAlpha(Theme.ACCENT, (int) (10 + 8 * (4 - i) * (0.6f + 0.4f * pulse))));
        }
        Draw.roundedOutline(x, y, g.panelW, g.panelH, g.radius,
                Draw.withAlpha(0xFF9F8BFF, (int) (140 + 90 * pulse * textMul)),
                Draw.withAlpha(0xFF07080C, bgAlpha));

        int cx = x + g.padX;
        int cy = y + g.padY;
        if (g.title != null) {
            drawTitleUnit(fr, cfg, g, cx, cy, Draw.mulAlpha(0xFFB9A9FF, textMul));
            Draw.rect(cx, cy + g.titleDrawH + 1, g.contentW, 1, Draw.withAlpha(Theme.ACCENT, (int) (110 + 100 * pulse)));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, cx, i);
            // A 2x2 dot at the row start; the name and version shift right by dotW.
            Draw.rect(sx, ly + 4, 2, 2, Draw.mulAlpha(0xFF9F8BFF, textMul));
            Draw.text(fr, g.names.get(i), sx + g.dotW, ly, Draw.mulAlpha(0xFFF4F4F9, textMul), cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.dotW + g.nameW[i] + GAP, ly, Draw.mulAlpha(0xFF8E8EA6, textMul), cfg.textShadow);
        }
    }

    /* ===================== Preset: Rainbow ===================== */

    private static void drawRainbow(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, float t, float textMul) {
        // Each row adds a further 20 to the hue.
        float hue = t * 40f; // hue units per second of animation time
        int cy = y;
        if (g.title != null) {
            drawTitleRainbow(fr, cfg, g, x, cy, hue);
            // A short hue-matched rule under the rainbow title — no neutral
            // single-color bar breaking the gradient.
            int tx = titleTextLeftX(g, x);
            // One pixel per drawn column. The hue step is 6 per unscaled pixel, divided by the
            // scale so that the colors follow the scaled glyphs.
            for (int i = 0; i < g.titleDrawW; i++)
                Draw.rect(tx + i, cy + g.titleDrawH + 1, 1, 1, Draw.hsv(hue + i * 6f / g.titleScale, 0.85f, 0.9f));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, x, i);
            Draw.textRainbow(fr, g.names.get(i), sx, ly, hue + i * 20f, cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.nameW[i] + GAP, ly, Draw.mulAlpha(0xFF98A2BE, textMul), cfg.textShadow);
        }
    }

    /* ===================== Preset: Outline ===================== */

    private static void drawOutline(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, float textMul) {
        // One outline color is shared by the title and every row.
        int outline = Draw.withAlpha(0xFF000000, 200);
        int cy = y;
        if (g.title != null) {
            drawTitleOutlined(fr, cfg, g, x, cy, Draw.mulAlpha(Theme.ACCENT, textMul), outline);
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, x, i);
            Draw.textOutlined(fr, g.names.get(i), sx, ly, Draw.mulAlpha(0xFFFFFFFF, textMul), outline);
            if (g.vers.get(i) != null)
                Draw.textOutlined(fr, g.vers.get(i), sx + g.nameW[i] + GAP, ly, Draw.mulAlpha(0xFFA8B0C6, textMul), outline);
        }
    }

    /** Outlined title (prefix + title), scaled as {@link #drawTitleUnit} scales it. */
    private static void drawTitleOutlined(FontRenderer fr, ModListConfig cfg, Geo g,
                                          int contentLeft, int y, int color, int outline) {
        // Unlike drawTitleUnit, this always goes through the translate and scale, even at scale 1.
        String prefix = g.titlePrefix == null ? "" : g.titlePrefix;
        boolean right = (g.align == Align.RIGHT);
        Draw.textOutlined(fr, prefix, titleLeftX(g, contentLeft), y, color, outline);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(right ? titleRightX(g, contentLeft) : titleTextLeftX(g, contentLeft), y, 0f);
        GlStateManager.func_179152_a(g.titleScale, g.titleScale, 1f);
        Draw.textOutlined(fr, g.title, right ? -g.titleTextW : 0, 0, color, outline);
        GlStateManager.func_179121_F();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /* ===================== Preset: Boxed ===================== */

    private static void drawBoxed(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, int bgAlpha, float textMul) {
        int innerLeft = x + g.insetL + g.padX;
        int cy = y;
        if (g.title != null) {
            // The band excludes the 1px gap in titleH; the title is centered in it, so a 12px band
            // and a 9px title give an offset of 1.
            int rowH = g.titleH - 1;
            Draw.roundedRect(x, y, g.panelW, rowH, g.radius,
                    Draw.withAlpha(Theme.ACCENT, Math.max(40, (int) (bgAlpha * 0.62f))));
            drawTitleUnit(fr, cfg, g, innerLeft, y + Math.max(0, (rowH - g.titleDrawH) / 2), Draw.mulAlpha(0xFFFFFFFF, textMul));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            // Rows alternate two dark stripes; the alpha floors of 30 and 20 keep them visible
            // when the background is faded or transparent.
            int bg = (i % 2 == 0)
                    ? Draw.withAlpha(0xFF11131A, Math.max(30, (int) (bgAlpha * 0.90f)))
                    : Draw.withAlpha(0xFF0A0B10, Math.max(20, (int) (bgAlpha * 0.72f)));
            // Each band is 12px tall within the 13px row pitch.
            Draw.roundedRect(x, ly, g.panelW, 12, g.radius, bg);
            // A 2x8 accent bar per row, at the same edge position as in the classic style.
            Draw.rect(g.barRight ? x + g.panelW - 3 : x + 1, ly + 2, 2, 8, Draw.mulAlpha(Theme.ACCENT, Math.max(0.3f, textMul)));

            int sx = lineStartX(g, innerLeft, i);
            Draw.text(fr, g.names.get(i), sx, ly + 1, Draw.mulAlpha(0xFFF2F3F9, textMul), cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.nameW[i] + GAP, ly + 1, Draw.mulAlpha(0xFF98A2BE, textMul), cfg.textShadow);
        }
    }

    /* ===================== Preset: Terminal ===================== */

    private static void drawTerminal(FontRenderer fr, ModListConfig cfg, Geo g, int x, int y, int bgAlpha, float t, float textMul) {
        int green = 0xFF46E06A;
        // The fill alpha never drops below 120, so the backdrop stays dark even when faded.
        Draw.roundedOutline(x, y, g.panelW, g.panelH, g.radius,
                Draw.withAlpha(0xFF2C7A44, Math.max(50, (int) (bgAlpha * 0.9f))),
                Draw.withAlpha(0xFF050805, Math.max(120, bgAlpha)));

        int cx = x + g.padX;
        int cy = y + g.padY;
        if (g.title != null) {
            drawTitleUnit(fr, cfg, g, cx, cy, Draw.mulAlpha(green, textMul));
            // Block cursor blinking once per second after the heading.
            if (((int) (t * 2f)) % 2 == 0) {
                int cursorX = titleRightX(g, cx) + 1;
                Draw.rect(cursorX, cy + 1, 4, Math.max(4, g.titleDrawH - 1), Draw.mulAlpha(green, textMul));
            }
            Draw.rect(cx, cy + g.titleDrawH + 1, g.contentW, 1, Draw.withAlpha(0xFF2C7A44, Math.max(40, (int) (bgAlpha * 0.8f))));
            cy += g.titleH;
        }
        for (int i = 0; i < g.names.size(); i++) {
            int ly = cy + i * g.lineH;
            int sx = lineStartX(g, cx, i);
            // The prefix and version use fixed alphas of 220 and 235, not textMul, so they do not
            // fade with the entrance.
            Draw.text(fr, g.prefix, sx, ly, Draw.withAlpha(0xFF2C7A44, 220), cfg.textShadow);
            Draw.text(fr, g.names.get(i), sx + g.prefW, ly, Draw.mulAlpha(0xFFBFF5CB, textMul), cfg.textShadow);
            if (g.vers.get(i) != null)
                Draw.text(fr, g.vers.get(i), sx + g.prefW + g.nameW[i] + GAP, ly, Draw.withAlpha(0xFF4E8C5E, 235), cfg.textShadow);
        }
    }
}
