/*
 * Merges the configured entry list with Forge's loaded mods into cached Row objects and produces
 * the filtered, sorted snapshot the HUD draws. rebuild pairs each entry with its loaded
 * ModContainer by lowercase modid and runs lazily from getRows and getHudEntries whenever the
 * dirty flag is set; markDirty, dropMissing and syncWithLoader set that flag after the config
 * changes. getHudEntries then drops hidden and missing rows, sorts by the configured SortMode,
 * optionally reverses, and copies the result into DisplayEntry values. Every method reads the
 * shared HudModList.config, so it must be set before the first call.
 */
package com.dorvoria.hudmodlist.core;

import com.dorvoria.hudmodlist.HudModList;
import com.dorvoria.hudmodlist.config.EntryData;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.config.SortMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

/**
 * 模组列表管理器（单例）。
 *
 * <p>合并已加载的 Forge 模组与配置中的条目，维护最终显示顺序，
 * 并在数据变更时通过 dirty 标记延迟重建。</p>
 */
public final class ModListManager
{
    private static final ModListManager INSTANCE = new ModListManager();

    /** 名称与版本号之间的间距。 */
    private static final int GAP = 4;

    /** 无测量器时的近等宽回退估算宽度。 */
    private static final int ASCII_W = 6;
    /**
     * In the fallback estimate each char at or above 128 counts this width, while ASCII chars
     * count ASCII_W.
     */
    private static final int WIDE_W = 10;

    /**
     * 文字宽度测量回调；由渲染层提供。null 时使用近等宽回退。
     */
    public interface WidthMeasurer
    {
        /**
         * Returns the rendered pixel width of s; textWidth returns 0 for null or empty strings
         * before ever calling it.
         */
        int measure(String s);
    }

    /** 文字宽度。 */
    private static int textWidth(WidthMeasurer m, String s)
    {
        if (s == null || s.isEmpty())
        {
            return 0;
        }
        if (m != null)
        {
            return m.measure(s);
        }
        // Fallback estimate, e.g. "ab中" gives 6 + 6 + 10 = 22.
        int w = 0;
        for (int i = 0; i < s.length(); i++)
        {
            w += s.charAt(i) < 128 ? ASCII_W : WIDE_W;
        }
        return w;
    }

    /** 单行总宽：名称 + 可选版本区宽。 */
    private static int rowWidth(WidthMeasurer m, Row row, boolean withVersion)
    {
        int w = textWidth(m, row.displayName());
        if (withVersion && row.version != null && !row.version.isEmpty())
        {
            // With the fallback, name "JEI" and version "4.16" give 18 + 4 + 24 = 46; an empty
            // version adds nothing, not even the gap.
            w += GAP + textWidth(m, row.version);
        }
        return w;
    }
    /** 内部行模型：把条目与已加载模组关联起来。 */
    public static final class Row
    {
        /** 配置条目（持久化） */
        public final EntryData data;
        /** 默认显示名（普通模组取自 Forge modName；自定义条目同 data.name；缺失模组为 id） */
        public final String defaultName;
        /** 版本号（来自 Forge getDisplayVersion；自定义则来自 data.version） */
        public final String version;
        /** 条目对应的模组是否缺失（仅普通模组可能值为 true） */
        public final boolean missing;

        /**
         * A null version is stored as an empty string, so rowWidth and DisplayEntry never see
         * null.
         */
        Row(EntryData data, String defaultName, String version, boolean missing)
        {
            this.data = data;
            this.defaultName = defaultName;
            this.version = version == null ? "" : version;
            this.missing = missing;
        }

        /** 最终显示名：用户自定义优先，否则默认名。 */
        public String displayName()
        {
            if (data.name != null && !data.name.isEmpty())
            {
                return data.name;
            }
            return defaultName;
        }
    }

    /**
     * Cached merge result in config order; getRows hands out this same list, which the next
     * rebuild clears and refills.
     */
    private final List<Row> rows = new ArrayList<Row>();
    /**
     * Starts true so the first getRows or getHudEntries call builds the rows.
     */
    private boolean dirty = true;

    private ModListManager()
    {
    }

    public static ModListManager get()
    {
        return INSTANCE;
    }

    /** 标记数据已变更，下次取用前会重建。 */
    public void markDirty()
    {
        dirty = true;
    }

    /** 获取所有行（按配置顺序）。必要时先重建。 */
    public List<Row> getRows()
    {
        if (dirty)
        {
            rebuild();
        }
        return rows;
    }

    /** 使用近等宽估算获取 HUD 条目快照。 */
    public List<DisplayEntry> getHudEntries()
    {
        return getHudEntries(null);
    }

    /**
     * 获取要渲染到 HUD 的条目快照（已过滤可见性、已按排序方式排序）。
     *
     * @param measurer 渲染层提供的文字测量器；null 时退回近等宽估算
     * @return 渲染快照（非 null）
     */
    public List<DisplayEntry> getHudEntries(WidthMeasurer measurer)
    {
        if (dirty)
        {
            rebuild();
        }
        ModListConfig cfg = HudModList.config;
        SortMode mode = cfg.getSortMode();
        List<Row> list = new ArrayList<Row>();
        for (Row r : rows)
        {
            // Missing mods are never drawn, even when their entry is still marked visible.
            if (!r.missing && r.data.visible)
            {
                list.add(r);
            }
        }

        if (mode == SortMode.ALPHABETICAL)
        {
            Collections.sort(list, new Comparator<Row>()
            {
                @Override
                public int compare(Row a, Row b)
                {
                    return a.displayName().compareToIgnoreCase(b.displayName());
                }
            });
        }
        else if (mode == SortMode.LENGTH)
        {
            // 最长在前；等长回退字母序。长度取显示宽度。
            Collections.sort(list, new Comparator<Row>()
            {
                @Override
                public int compare(Row a, Row b)
                {
                    // Widths are recomputed on each comparison and include the version only when
                    // showVersion is on, so toggling it can reorder the list.
                    int wa = rowWidth(measurer, a, cfg.showVersion);
                    int wb = rowWidth(measurer, b, cfg.showVersion);
                    if (wa != wb)
                    {
                        // A row of width 46 against one of 30 yields 30 - 46 = -16, placing the
                        // wider row first.
                        return wb - wa;
                    }
                    return a.displayName().compareToIgnoreCase(b.displayName());
                }
            });
        }
        else if (mode == SortMode.LOAD_ORDER)
        {
            final Map<String, Integer> order = loadOrder();
            Collections.sort(list, new Comparator<Row>()
            {
                @Override
                public int compare(Row a, Row b)
                {
                    Integer ia = order.get(a.data.id.toLowerCase(Locale.ROOT));
                    Integer ib = order.get(b.data.id.toLowerCase(Locale.ROOT));
                    // Custom entries and any id unknown to the loader get Integer.MAX_VALUE and so
                    // sort after all loaded mods; because Collections.sort is stable, tied rows
                    // keep their config order.
                    int va = ia == null ? Integer.MAX_VALUE : ia.intValue();
                    int vb = ib == null ? Integer.MAX_VALUE : ib.intValue();
                    if (va != vb)
                    {
                        return va < vb ? -1 : 1;
                    }
                    return 0;
                }
            });
        }
        // MANUAL：保持 rows 的配置声明顺序。

        if (cfg.reverse)
        {
            // Reversal runs after whichever sort was chosen, MANUAL included, so it flips that
            // final order.
            Collections.reverse(list);
        }

        List<DisplayEntry> out = new ArrayList<DisplayEntry>(list.size());
        for (Row r : list)
        {
            out.add(new DisplayEntry(r.displayName(), r.version, r.data.custom));
        }
        return out;
    }

    /** 可见且未缺失的条目计数。 */
    public int countVisible()
    {
        int n = 0;
        for (Row r : getRows())
        {
            if (r.data.visible && !r.missing)
            {
                n++;
            }
        }
        return n;
    }

    /** 强制重建合并（读取 Forge 模组元数据）。 */
    private void rebuild()
    {
        ModListConfig cfg = HudModList.config;
        Map<String, ModContainer> loaded = new HashMap<String, ModContainer>();
        for (ModContainer mc : Loader.instance().getModList())
        {
            if (mc.getModId() != null)
            {
                loaded.put(mc.getModId().toLowerCase(Locale.ROOT), mc);
            }
        }
        rows.clear();
        for (EntryData e : cfg.entries)
        {
            if (e.custom)
            {
                rows.add(new Row(e, e.name, e.version, false));
                continue;
            }
            ModContainer mc = loaded.get(e.id.toLowerCase(Locale.ROOT));
            if (mc == null)
            {
                // 模组缺失：保留条目，标记 missing
                rows.add(new Row(e, e.id, "", true));
                continue;
            }
            // Forge names pass through clean, which strips formatting codes and caps them at 64
            // chars; custom names and versions are used as stored.
            rows.add(new Row(e, clean(mc.getName()), mc.getDisplayVersion(), false));
        }
        // Cleared only after the whole loop, so an exception partway leaves the flag set and the
        // next read retries the rebuild.
        dirty = false;
    }

    /**
     * 同步：把当前已加载但未在配置中的模组追加为可见条目。
     *
     * @return 新增条目数
     */
    public int syncWithLoader()
    {
        ModListConfig cfg = HudModList.config;
        Set<String> known = new HashSet<String>();
        for (EntryData e : cfg.entries)
        {
            // Known ids are lowercased as in rebuild; adding each new id to the set too stops a
            // modid that appears twice in the loader list from being appended twice.
            known.add(e.id.toLowerCase(Locale.ROOT));
        }
        int added = 0;
        for (ModContainer mc : Loader.instance().getModList())
        {
            String id = mc.getModId();
            if (id == null || id.isEmpty())
            {
                continue;
            }
            if (!known.contains(id.toLowerCase(Locale.ROOT)))
            {
                // New entries keep Forge's original id case and an empty name, so the displayed
                // name comes from Forge until the user sets one.
                EntryData e = new EntryData(id, "", false);
                e.visible = true;
                cfg.entries.add(e);
                known.add(id.toLowerCase(Locale.ROOT));
                added++;
            }
        }
        markDirty();
        // Rebuilds at once rather than waiting for the next read, so rows reflect the additions
        // immediately.
        rebuild();
        return added;
    }

    /**
     * 一键清理：删除配置中找不到对应模组的条目（自定义条目不受影响）。
     *
     * @return 删除条目数
     */
    public int dropMissing()
    {
        ModListConfig cfg = HudModList.config;
        Set<String> loaded = loadOrder().keySet();
        int n = 0;
        // Iterating from the end lets remove(i) run without shifting the indices still to be
        // visited.
        for (int i = cfg.entries.size() - 1; i >= 0; i--)
        {
            EntryData e = cfg.entries.get(i);
            // Custom entries are always kept. Only regular entries are checked against Forge's
            // modids, lowercased as in rebuild.
            if (!e.custom && !loaded.contains(e.id.toLowerCase(Locale.ROOT)))
            {
                cfg.entries.remove(i);
                n++;
            }
        }
        // Only marks dirty; the rows are rebuilt on the next getRows or getHudEntries call.
        markDirty();
        return n;
    }

    /** Forge 加载顺序：modId（小写）→ 出现顺序索引。 */
    private Map<String, Integer> loadOrder()
    {
        Map<String, Integer> map = new HashMap<String, Integer>();
        int i = 0;
        for (ModContainer mc : Loader.instance().getModList())
        {
            if (mc.getModId() != null)
            {
                map.put(mc.getModId().toLowerCase(Locale.ROOT), i);
            }
            // The counter advances even for containers without a modid, so each index is the
            // position in Forge's full mod list.
            i++;
        }
        return map;
    }

    /** 清洗字符串：去掉所有颜色码、控制字符与首尾空白，并按上限截断。 */
    public static String clean(String s)
    {
        if (s == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\u00a7')
            {
                // Skipping one extra char drops both the '§' and its format code, e.g. "§aFoo"
                // becomes "Foo"; a trailing '§' just ends the loop.
                i++; // 跳过颜色码与其后的一个格式字符
            }
            else if (c < 0x20 || c == 0x7f)
            {
                // 跳过控制字符
            }
            else
            {
                sb.append(c);
            }
        }
        String out = sb.toString().trim();
        // Trimming happens before the 64-char cap, so leading and trailing spaces never count
        // toward the limit.
        if (out.length() > 64)
        {
            out = out.substring(0, 64);
        }
        return out;
    }
}
