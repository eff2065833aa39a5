package com.dorvoria.hudmodlist.core;

/**
 * 渲染阶段使用的只读行。
 *
 * <p>{@link ModListManager} 把内部 {@link ModListManager.Row} 转成本类型，隔离渲染层与数据层。</p>
 */
public final class DisplayEntry
{
    /** 最终显示名。 */
    public final String name;

    /** 版本号（可能为空字符串）。 */
    public final String version;

    /** 是否为自定义条目。 */
    public final boolean custom;

    public DisplayEntry(String name, String version, boolean custom)
    {
        this.name = name;
        // Version is never null, so renderers can test isEmpty directly. Name is stored as passed.
        this.version = version == null ? "" : version;
        this.custom = custom;
    }
}
