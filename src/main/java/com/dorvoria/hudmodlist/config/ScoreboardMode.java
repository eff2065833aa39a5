/*
 * Lists the ways the HUD can relate to the vanilla scoreboard, each with a config id and a
 * translation key made of "hudmodlist.scoreboard." plus the id; fromId maps stored strings back
 * and falls back to AUTO.
 */
package com.dorvoria.hudmodlist.config;

/**
 * 与 Minecraft 原生计分板的联动方式。
 */
public enum ScoreboardMode
{
    /** 自动（默认）。 */
    AUTO("auto"),
    /** 不联动。 */
    OFF("off"),
    LEFT("left"),
    BELOW("below"),
    OVER("over");

    private final String id;
    private final String langKey;

    ScoreboardMode(String id)
    {
        this.id = id;
        this.langKey = "hudmodlist.scoreboard." + id;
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

    /** 返回下一个模式（环绕）。 */
    public ScoreboardMode next()
    {
        ScoreboardMode[] values = values();
        // Wraps after the last constant, so OVER.next() returns AUTO.
        return values[(ordinal() + 1) % values.length];
    }

    /**
     * 由配置字符串解析模式；无法识别时退回 {@link #AUTO}。
     *
     * @param id 配置值
     * @return 模式
     */
    public static ScoreboardMode fromId(String id)
    {
        if (id != null)
        {
            for (ScoreboardMode m : values())
            {
                // Id or constant name both match, case ignored, so "Below" and "BELOW" give BELOW.
                if (m.id.equalsIgnoreCase(id) || m.name().equalsIgnoreCase(id))
                {
                    return m;
                }
            }
        }
        return AUTO;
    }
}
