/*
 * Lists the HUD style presets. Each one carries a lowercase config id and a translation key made
 * of "hudmodlist.style." plus that id, e.g. GLASS gives "hudmodlist.style.glass". next and prev
 * step through the declaration order with wraparound, and fromId turns a stored string back into a
 * constant.
 */
package com.dorvoria.hudmodlist.config;

/**
 * HUD 渲染风格（预设）。
 */
public enum HudStyle
{
    /** 经典。 */
    CLASSIC("classic"),
    /** 极简。 */
    MINIMAL("minimal"),
    /** 毛玻璃。 */
    GLASS("glass"),
    /** 霓虹。 */
    NEON("neon"),
    /** 彩虹。 */
    RAINBOW("rainbow"),
    /** 描边。 */
    OUTLINE("outline"),
    /** 框线。 */
    BOXED("boxed"),
    /** 终端。 */
    TERMINAL("terminal");

    private final String id;
    private final String langKey;

    HudStyle(String id)
    {
        this.id = id;
        this.langKey = "hudmodlist.style." + id;
    }

    public String getId()
    {
        return id;
    }

    /** 获取翻译键。 */
    public String getLangKey()
    {
        return langKey;
    }

    /** 返回下一个风格（环绕）。 */
    public HudStyle next()
    {
        HudStyle[] values = values();
        return values[(ordinal() + 1) % values.length];
    }

    /** 返回上一个风格（环绕）。 */
    public HudStyle prev()
    {
        HudStyle[] values = values();
        // Adding values.length before the modulo keeps the index non-negative: prev of CLASSIC is
        // (0 - 1 + 8) % 8 = 7, which is TERMINAL.
        return values[(ordinal() - 1 + values.length) % values.length];
    }

    /**
     * 由配置字符串解析风格；无法识别时退回 {@link #CLASSIC}。
     *
     * @param id 配置值
     * @return 风格
     */
    public static HudStyle fromId(String id)
    {
        if (id != null)
        {
            for (HudStyle s : values())
            {
                // Either the id or the constant name matches, case ignored, so "glass" and "GLASS"
                // both give GLASS; null or unknown input reaches the CLASSIC fallback.
                if (s.id.equalsIgnoreCase(id) || s.name().equalsIgnoreCase(id))
                {
                    return s;
                }
            }
        }
        return CLASSIC;
    }
}
