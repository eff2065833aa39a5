/*
 * Holds every HUD setting plus the ordered entry list as one Gson-serialized object. load reads
 * UTF-8 JSON, falls back to defaults when the file is absent or unreadable, and runs normalize
 * before returning; save writes the object back as pretty-printed JSON. Mode fields are stored as
 * strings and resolved through each enum's fromId on every getter call, so unknown ids degrade to
 * a default instead of failing. find, indexOf, remove and move all match ids exactly and change
 * the entries list in place.
 */
package com.dorvoria.hudmodlist.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvoria.hudmodlist.HudModList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 模组列表配置（gson 序列化对象）。
 *
 * <p>以 UTF-8 写入，格式化输出。</p>
 */
public class ModListConfig
{
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * HTML escaping is off, so characters such as '<' or '=' in titles and names are written
     * literally rather than as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /** HUD 标题文字（可为空）。 */
    public String title = "Mods";

    /** HUD 风格预设 id（见 {@link HudStyle}）。 */
    public String style = HudStyle.CLASSIC.getId();

    /** 排序方式 id（见 {@link SortMode}）。 */
    public String sort = SortMode.LOAD_ORDER.getId();

    /** HUD 位置 id：left（左）或 right（右，默认）。 */
    public String side = "right";

    /** HUD 文字对齐 id（见 {@link Align}）：auto 跟随方位。 */
    public String align = Align.AUTO.getId();

    /** 整体开关。 */
    public boolean enabled = true;

    /** 是否显示标题行。 */
    public boolean showTitle = true;

    /** 是否显示可见模组数量。 */
    public boolean showCount = false;

    /** 是否显示版本号列。 */
    public boolean showVersion = false;

    /** 文字阴影。 */
    public boolean textShadow = true;

    /** 显示/隐藏动画。 */
    public boolean animation = true;

    /** F3 调试界面打开时自动隐藏。 */
    public boolean hideOnDebug = true;

    /** 反转列表顺序。 */
    public boolean reverse = false;

    /** 计分板联动方式 id（见 {@link ScoreboardMode}）。 */
    public String scoreboard = ScoreboardMode.AUTO.getId();

    /** 计分板联动的额外 X 偏移（像素，-100~100）。 */
    public int scoreboardOffsetX = 0;

    /** 计分板联动的额外 Y 偏移（像素，-100~100）。 */
    public int scoreboardOffsetY = 0;

    /** 整体缩放（0.5~3）。 */
    public float scale = 1.0f;

    /** 标题字号倍率（0.5~2）。 */
    public float titleScale = 1.0f;

    /** 背景透明度（0~255）。 */
    public int backgroundAlpha = 150;

    /** 距屏幕左/右侧的水平偏移（像素）。 */
    public int offsetX = 4;

    /** 距屏幕顶/底的垂直偏移（像素）。 */
    public int offsetY = 4;

    /** 条目列表。 */
    public List<EntryData> entries = new ArrayList<EntryData>();

    /** 是否依附右侧。 */
    public boolean isRight()
    {
        // Anything except "left" (case ignored) counts as right, so null, "RIGHT" or an
        // unrecognised value all attach the HUD to the right side.
        return !"left".equalsIgnoreCase(side);
    }

    /** 设置依附方位。 */
    public void setRight(boolean right)
    {
        this.side = right ? "right" : "left";
    }

    /** 当前风格（fromId 已做容错）。 */
    public HudStyle getStyle()
    {
        return HudStyle.fromId(style);
    }

    /** 当前排序方式（fromId 已做容错）。 */
    public SortMode getSortMode()
    {
        return SortMode.fromId(sort);
    }

    /** 当前对齐方式（fromId 已做容错；auto 不在此处解析）。 */
    public Align getAlignMode()
    {
        return Align.fromId(align);
    }

    /** 当前计分板联动方式（fromId 已做容错）。 */
    public ScoreboardMode getScoreboardMode()
    {
        return ScoreboardMode.fromId(scoreboard);
    }

    /**
     * 解析实际文字对齐（将 auto 按 {@link #side} 解析为左或右）。
     *
     * @return 实际对齐方式
     */
    public Align resolveAlign()
    {
        // Example: align "auto" with side "left" resolves to LEFT, while an explicit "center" is
        // returned as CENTER whatever the side.
        Align a = getAlignMode();
        if (a == Align.AUTO)
        {
            return isRight() ? Align.RIGHT : Align.LEFT;
        }
        return a;
    }

    /**
     * 按 id 查找条目。
     *
     * @param id 条目 id
     * @return 条目；未找到返回 null
     */
    public EntryData find(String id)
    {
        if (id == null)
        {
            return null;
        }
        // Comparison is exact and case-sensitive; normalize lowercases non-custom ids on load, so
        // after a load a regular modid is only found by its lowercase form.
        for (EntryData e : entries)
        {
            if (id.equals(e.id))
            {
                return e;
            }
        }
        return null;
    }

    /**
     * 按 id 查找索引。
     *
     * @param id 条目 id
     * @return 索引；未找到返回 -1
     */
    public int indexOf(String id)
    {
        if (id == null)
        {
            return -1;
        }
        for (int i = 0; i < entries.size(); i++)
        {
            if (id.equals(entries.get(i).id))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * 按 id 删除条目。
     *
     * @param id 条目 id
     * @return 是否删除成功
     */
    public boolean remove(String id)
    {
        int i = indexOf(id);
        if (i < 0)
        {
            return false;
        }
        entries.remove(i);
        return true;
    }

    /**
     * 将条目移动 delta 位（用于手动排序）。
     *
     * @param id 条目 id
     * @param delta 负数上移，正数下移
     * @return 是否发生移动
     */
    public boolean move(String id, int delta)
    {
        int i = indexOf(id);
        if (i < 0)
        {
            return false;
        }
        // The target index is taken before the removal and works in both directions: [a,b,c] with
        // move("c", -1) removes index 2 and reinserts at 1, giving [a,c,b]; a move past either end
        // returns false and leaves the list untouched.
        int j = i + delta;
        if (j < 0 || j >= entries.size())
        {
            return false;
        }
        EntryData e = entries.remove(i);
        entries.add(j, e);
        return true;
    }

    /**
     * 追加一条自定义条目。
     *
     * @param name 显示名称
     * @return 新建的条目
     */
    public EntryData addCustom(String name)
    {
        EntryData e = new EntryData();
        // The id is "custom:" followed by the first 8 hex characters of a random UUID; the custom
        // flag keeps normalize from lowercasing it.
        e.id = "custom:" + UUID.randomUUID().toString().substring(0, 8);
        e.name = name == null ? "" : name;
        e.custom = true;
        e.visible = true;
        entries.add(e);
        return e;
    }

    /** 清空全部条目。 */
    public void resetEntries()
    {
        entries.clear();
    }

    /** 兜底空值并将越界数值恢复为默认值。 */
    private void normalize()
    {
        if (title == null)
        {
            title = "Mods";
        }
        if (style == null)
        {
            style = HudStyle.CLASSIC.getId();
        }
        if (sort == null)
        {
            sort = SortMode.LOAD_ORDER.getId();
        }
        if (side == null)
        {
            side = "right";
        }
        if (align == null)
        {
            align = Align.AUTO.getId();
        }
        if (scoreboard == null)
        {
            scoreboard = ScoreboardMode.AUTO.getId();
        }
        if (entries == null)
        {
            entries = new ArrayList<EntryData>();
        }
        // Out-of-range scales are reset to 1.0 rather than clamped, so a stored scale of 5 becomes
        // 1.0, whereas backgroundAlpha below is clamped, so 300 becomes 255.
        if (scale < 0.5f || scale > 3.0f)
        {
            scale = 1.0f;
        }
        if (titleScale < 0.5f || titleScale > 2.0f)
        {
            titleScale = 1.0f;
        }
        if (backgroundAlpha < 0)
        {
            backgroundAlpha = 0;
        }
        if (backgroundAlpha > 255)
        {
            backgroundAlpha = 255;
        }
        // Offsets outside 0..500 likewise reset to the default 4, and the scoreboard offsets reset
        // to 0 outside -100..100.
        if (offsetX < 0 || offsetX > 500)
        {
            offsetX = 4;
        }
        if (offsetY < 0 || offsetY > 500)
        {
            offsetY = 4;
        }
        if (scoreboardOffsetX < -100 || scoreboardOffsetX > 100)
        {
            scoreboardOffsetX = 0;
        }
        if (scoreboardOffsetY < -100 || scoreboardOffsetY > 100)
        {
            scoreboardOffsetY = 0;
        }

        // 过滤空 id 条目；统一小写（自定义条目保留原 id 大小写）
        List<EntryData> fixed = new ArrayList<EntryData>();
        for (EntryData e : entries)
        {
            if (e == null)
            {
                continue;
            }
            // Null strings become empty first, so the isEmpty check and toLowerCase below cannot
            // hit null; null list elements are dropped before that.
            e.normalize();
            if (e.id.isEmpty())
            {
                continue;
            }
            if (!e.custom)
            {
                e.id = e.id.toLowerCase(Locale.ROOT);
            }
            fixed.add(e);
        }
        // The field now points at a fresh list, so any reference to the old list held elsewhere no
        // longer sees later changes.
        entries = fixed;
    }

    /**
     * 从磁盘读取配置；文件缺失或读取失败时返回带默认值的新实例。
     *
     * @param file 配置文件
     * @return 规范化后的配置对象（始终非 null）
     */
    public static ModListConfig load(File file)
    {
        ModListConfig cfg = null;
        if (file != null && file.isFile())
        {
            Reader reader = null;
            try
            {
                // Gson builds the object through the no-argument constructor, so fields absent
                // from the JSON keep their initializer defaults and explicit nulls are repaired by
                // normalize; an empty file makes fromJson return null, which is handled below.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8));
                cfg = GSON.fromJson(reader, ModListConfig.class);
            }
            catch (Exception e)
            {
                HudModList.log().warn("读取配置失败，将使用默认配置: " + e.toString());
                // A read or parse failure renames the file to .bak, so the user's content survives
                // a later save that writes a fresh file in its place.
                backup(file);
            }
            finally
            {
                close(reader);
            }
        }
        if (cfg == null)
        {
            cfg = new ModListConfig();
        }
        // Runs on both the loaded and the default instance, so callers receive in-range values and
        // a non-null entries list.
        cfg.normalize();
        return cfg;
    }

    /**
     * 将配置写入磁盘（UTF-8）。
     *
     * @param file 配置文件
     */
    public void save(File file)
    {
        if (file == null)
        {
            return;
        }
        File parent = file.getParentFile();
        // Missing parent directories are created before the stream opens; write errors are only
        // logged, so callers get no signal that the save failed.
        if (parent != null && !parent.isDirectory())
        {
            parent.mkdirs();
        }
        Writer writer = null;
        try
        {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), UTF8));
            GSON.toJson(this, writer);
        }
        catch (Exception e)
        {
            HudModList.log().error("保存配置失败: " + e.toString());
        }
        finally
        {
            close(writer);
        }
    }

    /** 将无法解析的配置文件改名为 .bak 备份。 */
    private static void backup(File file)
    {
        try
        {
            File bak = new File(file.getParentFile(), file.getName() + ".bak");
            // An existing .bak is deleted first because File.renameTo can fail when the target
            // already exists; any failure here is swallowed and load continues with defaults.
            if (bak.exists())
            {
                bak.delete();
            }
            file.renameTo(bak);
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Accepts null and swallows close errors, so the finally blocks in load and save never throw.
     */
    private static void close(Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (Exception ignored)
            {
            }
        }
    }
}
