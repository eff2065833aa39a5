/*
 * Lists the sort orders the HUD can apply, each with a config id and a translation key made of
 * "hudmodlist.sort." plus the id; next cycles them in declaration order and fromId reads them back
 * from config.
 */
package com.dorvoria.hudmodlist.config;

/**
 * HUD 排序方式。
 */
public enum SortMode
{
    /** 按名称字母序。 */
    ALPHABETICAL("alphabetical"),
    /** 按显示宽度，最长在前。 */
    LENGTH("length"),
    /** 按 Forge 模组加载顺序。 */
    LOAD_ORDER("loadorder"),
    /** 手动顺序（按列表中的排列，不排序）。 */
    MANUAL("manual");

    private final String id;
    private final String langKey;

    SortMode(String id)
    {
        this.id = id;
        this.langKey = "hudmodlist.sort." + id;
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

    /** 返回下一个排序方式（环绕）。 */
    public SortMode next()
    {
        SortMode[] values = values();
        return values[(ordinal() + 1) % values.length];
    }

    /**
     * 由配置字符串解析排序方式；无法识别时退回 {@link #LOAD_ORDER}。
     *
     * @param id 配置值
     * @return 排序方式
     */
    public static SortMode fromId(String id)
    {
        if (id != null)
        {
            for (SortMode s : values())
            {
                // The id and the constant name differ for LOAD_ORDER, so both "loadorder" and
                // "load_order" resolve to it, case ignored; null or anything else also falls back
                // to LOAD_ORDER.
                if (s.id.equalsIgnoreCase(id) || s.name().equalsIgnoreCase(id))
                {
                    return s;
                }
            }
        }
        return LOAD_ORDER;
    }
}
