package com.dorvoria.hudmodlist.config;

/**
 * 模组列表中的单条数据。
 *
 * <p>普通模组以 Forge modid 为主键（{@link #custom} 为 false）；
 * 自定义条目的 {@link #id} 以 {@code custom:} 开头作为本地唯一 id。</p>
 */
public class EntryData
{
    /** 唯一主键：普通模组为 modid，自定义条目为 {@code custom:} 前缀的随机 id。 */
    public String id = "";

    /** 显示名称；为空时普通模组使用 Forge 的模组名。 */
    public String name = "";

    /** 版本号。 */
    public String version = "";

    /** 是否在列表中显示。 */
    public boolean visible = true;

    /** 是否为用户自定义条目（区别于已加载的 Forge 模组）。 */
    public boolean custom = false;

    public EntryData()
    {
    }

    public EntryData(String id, String name, boolean custom)
    {
        // Null arguments become empty strings, so callers can use string methods on these fields
        // without checking for null.
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.custom = custom;
    }

    /** 浅拷贝一份。 */
    public EntryData copy()
    {
        // Every field is a String or a primitive, so this shallow copy shares no mutable state
        // with the source.
        EntryData e = new EntryData();
        e.id = this.id;
        e.name = this.name;
        e.version = this.version;
        e.visible = this.visible;
        e.custom = this.custom;
        return e;
    }

    /** 将为 null 的字符串字段兜底为空字符串。 */
    public void normalize()
    {
        // Gson leaves a field null when the JSON holds an explicit null. The config calls this
        // before it tests the id, so isEmpty never sees null.
        if (id == null)
        {
            id = "";
        }
        if (name == null)
        {
            name = "";
        }
        if (version == null)
        {
            version = "";
        }
    }
}
