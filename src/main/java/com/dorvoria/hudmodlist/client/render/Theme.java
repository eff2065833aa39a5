/*
 * Holds shared colors as ARGB ints, with alpha in the top byte: constants whose top byte is FF are
 * opaque, while values such as ACCENT_SOFT, BORDER_SOFT and the row tints are translucent overlays
 * meant to blend over what lies beneath.
 */
package com.dorvoria.hudmodlist.client.render;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Shared color palette. ARGB ints.
 */
@SideOnly(Side.CLIENT)
public final class Theme {
    private Theme() { }

    // Accent
    public static final int ACCENT       = 0xFF8B7BFF;
    /**
     * Same color bits as ACCENT with a lower alpha byte; ROW_SELECT reuses them with another
     * alpha.
     */
    public static final int ACCENT_SOFT  = 0x558B7BFF;
    public static final int ACCENT_DARK  = 0xFF5B4BD6;

    // Panels / chrome
    public static final int PANEL        = 0xF0171820;
    public static final int PANEL_DEEP   = 0xF00F1016;
    public static final int HEADER       = 0xFF20222E;
    public static final int BORDER       = 0xFF32364A;
    public static final int BORDER_SOFT  = 0x33FFFFFF;

    // Text
    public static final int TEXT         = 0xFFEDEEF6;
    public static final int TEXT_DIM     = 0xFF9BA1B8;
    public static final int TEXT_MUTED   = 0xFF6A7089;

    // Controls
    public static final int BTN          = 0xFF262A38;
    public static final int BTN_HOVER    = 0xFF323849;
    public static final int BTN_BORDER   = 0xFF3A3F52;

    // Rows: hover, selection, stripe
    public static final int ROW_HOVER    = 0x14FFFFFF;
    public static final int ROW_SELECT   = 0x338B7BFF;
    public static final int ROW_ALT      = 0x10FFFFFF;
    public static final int WARN         = 0xFFE0A050;
}
