package com.dorvoria.hudmodlist.config;

/**
 * 文字对齐方式。
 *
 * <p>{@link #AUTO} 表示跟随 HUD 位置：位于屏幕右侧时右对齐，否则左对齐。</p>
 */
public enum Align
{
    /** 跟随 HUD 所在方位（默认）。 */
    AUTO("auto"),
    /** 左对齐。 */
    LEFT("left"),
    /** 居中。 */
    CENTER("center"),
    /** 右对齐。 */
    RIGHT("right");

    private final String id;
    private final String langKey;

    Align(String id)
    {
        this.id = id;
        this.langKey = "hudmodlist.align." + id;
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

    /** 返回下一个对齐方式（环绕）。 */
    public Align next()
    {
        Align[] values = values();
        // Wraps from the last constant back to the first, e.g. RIGHT has ordinal 3, and (3 + 1) %
        // 4 = 0 gives AUTO. The cycle follows declaration order, so reordering constants changes
        // it.
        return values[(ordinal() + 1) % values.length];
    }

    /**
     * 由配置字符串解析对齐方式；无法识别时退回 {@link #AUTO}。
     *
     * @param id 配置值
     * @return 对齐方式
     */
    public static Align fromId(String id)
    {
        if (id != null)
        {
            for (Align a : values())
            {
                // Both the lowercase id and the constant name match, ignoring case, so "left",
                // "Left" and "LEFT" all resolve to LEFT.
                if (a.id.equalsIgnoreCase(id) || a.name().equalsIgnoreCase(id))
                {
                    return a;
                }
            }
        }
        return AUTO;
    }
}
