/*
 * Builds a flat, code-drawn settings screen for the HUD mod list: a panel with an entry list and
 * action bar on the left, a scrolling settings column on the right, a live preview strip with
 * position controls, and a footer. Every widget writes straight into the shared config returned by
 * cfg(), and most button actions call HudModList.saveConfig at once; entry changes also mark
 * ModListManager dirty. Initialization must run computeLayout, buildControls, syncFromConfig,
 * layoutControls and clampScrolls in that order, and layoutControls runs again on every frame so
 * positions follow scrolling and selection. Clicks go first to a preview drag, then to the first
 * visible enabled control, then to the list. Add, rename, delete and reset open prompt or confirm
 * screens whose callbacks update the config and the selection, which is tracked by entry id.
 */
package com.dorvoria.hudmodlist.client.gui;

import com.dorvoria.hudmodlist.HudModList;
import com.dorvoria.hudmodlist.client.render.Draw;
import com.dorvoria.hudmodlist.client.render.StyleRenderer;
import com.dorvoria.hudmodlist.client.render.Theme;
import com.dorvoria.hudmodlist.config.EntryData;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.config.ScoreboardMode;
import com.dorvoria.hudmodlist.config.SortMode;
import com.dorvoria.hudmodlist.core.DisplayEntry;
import com.dorvoria.hudmodlist.core.ModListManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * HUD 模组列表配置界面。
 * <p>
 * 使用纯代码绘制的扁平 UI，单一深色面板内分栏区域：
 * <ul>
 *   <li>顶栏 — 标题与关闭按钮</li>
 *   <li>左侧列表 — 显示/隐藏复选框、↑↓选择、双击重命名，以及添加/重命名/移动/删除操作栏</li>
 *   <li>右侧设置 — 样式、标题与外观选项，内置滚动</li>
 *   <li>预览栏 — 实时的 HUD 预览框，可拖动或滚轮调整偏移</li>
 *   <li>底栏 — 完成、重置与重新扫描按钮</li>
 * </ul>
 * 调整直接写入配置，按钮操作会立即保存。
 */
@SideOnly(Side.CLIENT)
public class GuiModList extends GuiScreen {

    // ===== 布局常量（相对于面板） =====
    private static final int HEADER_H = 22;
    /**
     * Header and footer heights feed both computeLayout and the drawing code, so changing one
     * moves the content area and the footer buttons together.
     */
    private static final int FOOTER_H = 26;
    private static final int ROW_H = 13;
    private static final int CTRL_H = 18;
    /**
     * Each settings row is 18 + 4 = 22 px tall; setRowY positions rows with this pitch and the
     * scroll range is derived from it.
     */
    private static final int SET_ROW_H = CTRL_H + 4; // 固定行步调
    /**
     * layoutControls uses rows 0 through 12, and clampScrolls and drawSettings take the scrollable
     * height as 13 × 22 = 286 px, so a new settings row needs this count raised or it cannot be
     * scrolled to.
     */
    private static final int SET_ROWS = 13; // 设置栏行数

    /**
     * The screen shown again by close(); when it is null, close() shows no screen at all.
     */
    private final GuiScreen parent;

    // ===== 布局（每次 initGui 重新计算） =====
    private int px, py, pw, ph;                 // 面板
    /**
     * All geometry is in screen units and recomputed from the current dimensions; listY sits 13 px
     * below the content top to leave room for the label row.
     */
    private int listX, listY, listW, listH;     // 左侧条目列表
    private int actY;                           // 列表下方操作栏的 Y
    private int setX, setY, setW, setH;        // 右侧设置列
    private int stripY, stripH;                 // 预览栏
    private int prevX, prevY, prevW, prevH;     // 预览栏 预览区域
    private int ctlX, ctlW, ctlRowH;            // 预览栏 控制列
    /**
     * Pixel offsets into the list and settings content, kept between 0 and content height minus
     * view height by clampScrolls.
     */
    private float listScroll;
    private float setScroll;

    // ===== 选择/拖拽 状态 =====
    private String selectedId = "";
    /**
     * Time and id of the last single click on a list row; a second click on the same, already
     * selected row within 350 ms opens the rename prompt.
     */
    private long lastClickAt;
    private String lastClickId = "";
    /**
     * Set by a left press inside the preview box and cleared on release; while set, mouse drags
     * change the HUD offsets and no slider is dragged.
     */
    private boolean draggingPreview;
    private boolean draggingScrollbar;
    /**
     * Mouse position already turned into offset changes; advanced only by whole scaled steps, so
     * fractional movement carries over to later drag events.
     */
    private float dragLastX;
    private float dragLastY;

    // ===== 动画时钟 =====
    private float timeSec;
    /**
     * Time of the previous frame; the difference to now advances timeSec, which is passed to
     * Draw.textField and StyleRenderer.render.
     */
    private long lastFrameAt = System.currentTimeMillis();

    // ===== 控件 =====
    private int scaleFactor = 1;
    private GuiTextField titleField;

    /**
     * Controls live in five groups of their own, while the list cleared at init (field_146292_n)
     * stays empty; allControls concatenates the groups in this order for click routing and release
     * handling.
     */
    private final List<GuiButton> headerControls = new ArrayList<>();
    private final List<GuiButton> actionControls = new ArrayList<>();
    private final List<GuiButton> settingControls = new ArrayList<>();
    private final List<GuiButton> stripControls = new ArrayList<>();
    private final List<GuiButton> footerControls = new ArrayList<>();

    private FlatButton hClose;

    private FlatButton bStylePrev, bStyleNext;
    private FlatButton bSort;
    private FlatSlider sScale, sAlpha, sTitleScale;
    private FlatButton tCount, tVersion, tShadow, tAnim, tDebug, tReverse;
    private FlatButton bEnabled;
    private FlatButton bScoreboard;
    private FlatSlider sSbOffX, sSbOffY;
    private FlatButton bTitleVis;

    private FlatButton bSide, bAlign, bResetPos;
    private FlatSlider sOffX, sOffY;

    private FlatButton aAdd, aRename, aUp, aDown, aDelete;

    private FlatButton fRescan, fReset, fDone;

    /**
     * Only remembers the screen to return to; every widget is created later, each time the screen
     * initializes.
     */
    public GuiModList(GuiScreen parent) {
        this.parent = parent;
    }

    /**
     * Reads HudModList.config on every call, so all widgets and listeners act on whatever config
     * object is current at that moment.
     */
    private static ModListConfig cfg() {
        return HudModList.config;
    }

    /**
     * Every visible label goes through I18n, so text matches the active language.
     */
    private static String tr(String key) {
        return I18n.func_135052_a(key);
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        ModListManager.get().markDirty(); // 在打开时刷新快照
        this.timeSec = 0.0f;
        this.lastFrameAt = System.currentTimeMillis();

        computeLayout();
        buildControls();
        syncFromConfig();
        layoutControls();
        clampScrolls();
    }

    @Override
    public void func_146281_b() {
        // Copies the title text, passed through ModListManager.clean, into the config and writes
        // the config.
        if (titleField != null) {
            cfg().title = ModListManager.clean(titleField.func_146179_b());
        }
        HudModList.saveConfig();
    }

    @Override
    public void func_73876_c() {
        // Passes the per-tick update to the title field; the null check covers any call before
        // buildControls has created it.
        if (titleField != null) {
            titleField.func_146178_a();
        }
    }

    // ===== 布局 =====

    private void computeLayout() {
        // Panel width is field_146294_l minus 16 held between 300 and 520, height likewise between
        // 190 and 320. With field_146294_l = 427 and field_146295_m = 240 this gives pw = 411, ph
        // = 224, px = 8, py = 8; on smaller screens the minimum wins and px or py turns negative.
        pw = Math.max(300, Math.min(field_146294_l - 16, 520));
        ph = Math.max(190, Math.min(field_146295_m - 16, 320));
        px = (field_146294_l - pw) / 2;
        py = (field_146295_m - ph) / 2;

        int margin = 10;
        int contentX = px + margin;
        int contentW = pw - margin * 2;
        // Content runs from 7 px below the header to 7 px above the footer: with ph = 224 that is
        // py + 29 to py + 191, so contentH = 162.
        int contentTop = py + HEADER_H + 7;
        int contentBottom = py + ph - FOOTER_H - 7;
        int contentH = Math.max(80, contentBottom - contentTop);

        // With ph = 224, stripH = clamp(69, 52, 104) = 69 and bodyH = 162 − 69 − 6 = 87, the
        // height shared by the list and the settings column.
        stripH = Draw.clamp(ph - 155, 52, 104); // 预览栏高度
        int bodyH = Math.max(40, contentH - stripH - 6);

        int gap = 10;
        // The left column takes 52% of the content width and the right column the rest minus the
        // 10 px gap: contentW = 391 gives leftW = 203 and rightW = 178.
        int leftW = (int) (contentW * 0.52f);
        int rightW = contentW - leftW - gap;

        // 左侧：列表 + 操作栏
        listX = contentX;
        listW = leftW;
        listY = contentTop + 13; // 行标签高度
        int rightColTop = contentTop + 13;
        // The list leaves room for the 13 px label row, a 4 px gap and one CTRL_H action bar:
        // bodyH = 87 gives listH = 87 − 35 = 52, exactly four 13 px rows.
        listH = Math.max(26, bodyH - 13 - 4 - CTRL_H);
        actY = listY + listH + 4;

        // 右侧：设置栏
        setX = contentX + leftW + gap;
        setW = rightW;
        setY = rightColTop;
        // For bodyH = 87 the settings view is only 74 px tall, far below the 286 px of settings
        // rows, which is why this column scrolls.
        setH = Math.max(40, bodyH - 13);

        // 预览栏
        stripY = contentBottom - stripH;
        prevX = contentX;
        prevW = Math.max(90, (int) (contentW * 0.45f));
        prevY = stripY + 13;
        prevH = stripH - 13;
        // The control column starts 8 px right of the preview box and takes the remaining width:
        // contentW = 391 gives prevW = 175 and ctlW = 391 − 183 = 208.
        ctlX = prevX + prevW + 8;
        ctlW = Math.max(70, contentX + contentW - ctlX);
        // Three control rows share the preview height: prevH = 56 gives ctlRowH = 18, held between
        // 14 and 22 px.
        ctlRowH = Draw.clamp(prevH / 3, 14, 22);
    }

    /**
     * Row top is setY plus 2 px padding plus index × 22, minus the scroll; row 3 with setScroll =
     * 30 lands at setY + 2 + 66 − 30 = setY + 38.
     */
    private int setRowY(int index) {
        return setY + 2 + index * SET_ROW_H - (int) setScroll;
    }

    private void buildControls() {
        // Each call creates and re-adds every widget, so the groups are cleared first; without
        // that a second init would draw and route clicks to duplicates. Widgets start at position
        // zero until layoutControls places them.
        headerControls.clear();
        actionControls.clear();
        settingControls.clear();
        stripControls.clear();
        footerControls.clear();

        // ---- 顶栏 ----
        hClose = new FlatButton(150, 0, 0, 14, 14, "x");
        hClose.square = true;
        headerControls.add(hClose);

        // ---- 列表操作栏 ----
        aAdd = new FlatButton(120, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.add"));
        aRename = new FlatButton(121, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.rename"));
        aUp = new FlatButton(122, 0, 0, 10, CTRL_H, "^");
        aDown = new FlatButton(123, 0, 0, 10, CTRL_H, "v");
        aDelete = new FlatButton(124, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.delete"));
        aDelete.accent = 0xFFE0605F;
        actionControls.add(aAdd);
        actionControls.add(aRename);
        actionControls.add(aUp);
        actionControls.add(aDown);
        actionControls.add(aDelete);

        // ---- 设置栏（内置滚动） ----
        bStylePrev = new FlatButton(100, 0, 0, 16, CTRL_H, "<");
        bStyleNext = new FlatButton(101, 0, 0, 16, CTRL_H, ">");
        bTitleVis = new FlatButton(118, 0, 0, 22, CTRL_H, "");
        settingControls.add(bStylePrev);
        settingControls.add(bStyleNext);
        settingControls.add(bTitleVis);

        sTitleScale = new FlatSlider(108, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.titleScale"), 0.5f, 2.0f, cfg().titleScale);
        // Listeners write the config on every slider change, rounding to two decimals (1.2349
        // becomes 1.23); the value is written to disk with the next saveConfig call, such as on
        // close.
        sTitleScale.setStep(0.05f).setListener(s -> cfg().titleScale = Math.round(s.getValue() * 100.0f) / 100.0f);
        sScale = new FlatSlider(104, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.scale"), 0.5f, 1.5f, cfg().scale);
        sScale.setStep(0.05f).setListener(s -> cfg().scale = Math.round(s.getValue() * 100.0f) / 100.0f);
        sAlpha = new FlatSlider(105, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.opacity"), 0, 255, cfg().backgroundAlpha);
        // Opacity moves in steps of 5 between 0 and 255 and is stored as an int by truncation.
        sAlpha.setStep(5f).setListener(s -> cfg().backgroundAlpha = (int) s.getValue());
        sAlpha.valueSuffix = "/255";
        bSort = new FlatButton(103, 0, 0, 10, CTRL_H, "");
        settingControls.add(bSort);
        settingControls.add(sTitleScale);
        settingControls.add(sScale);
        settingControls.add(sAlpha);

        tCount = new FlatButton(110, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.showCount"));
        tVersion = new FlatButton(111, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.showVersion"));
        tShadow = new FlatButton(112, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.textShadow"));
        tAnim = new FlatButton(113, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.animation"));
        tDebug = new FlatButton(114, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.hideOnDebug"));
        tReverse = new FlatButton(115, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.reverse"));
        bEnabled = new FlatButton(116, 0, 0, 10, CTRL_H, "");
        bScoreboard = new FlatButton(119, 0, 0, 10, CTRL_H, "");
        sSbOffX = new FlatSlider(125, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.scoreboardOffsetX"), -100, 100, cfg().scoreboardOffsetX);
        // Scoreboard offsets range from −100 to 100 px; these sliders are enabled only while the
        // scoreboard mode is not OFF.
        sSbOffX.setStep(1f).setListener(s -> cfg().scoreboardOffsetX = (int) s.getValue());
        sSbOffX.valueSuffix = "px";
        sSbOffY = new FlatSlider(126, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.scoreboardOffsetY"), -100, 100, cfg().scoreboardOffsetY);
        sSbOffY.setStep(1f).setListener(s -> cfg().scoreboardOffsetY = (int) s.getValue());
        sSbOffY.valueSuffix = "px";
        settingControls.add(tCount);
        settingControls.add(tVersion);
        settingControls.add(tShadow);
        settingControls.add(tAnim);
        settingControls.add(tDebug);
        settingControls.add(tReverse);
        settingControls.add(bScoreboard);
        settingControls.add(sSbOffX);
        settingControls.add(sSbOffY);
        settingControls.add(bEnabled);

        // The field belongs to no control group; clicks, keys, ticks and drawing reach it only
        // through explicit calls elsewhere in this class, and layoutControls sets its real
        // position and width.
        titleField = new GuiTextField(0, field_146289_q, 0, 0, 10, 10);
        titleField.func_146203_f(32);
        titleField.func_146180_a(cfg().title);
        titleField.func_146185_a(false);
        titleField.func_146205_d(true);

        // ---- 预览栏：预览区右侧的控制列 ----
        bSide = new FlatButton(102, 0, 0, 10, CTRL_H, "");
        bAlign = new FlatButton(109, 0, 0, 10, CTRL_H, "");
        bResetPos = new FlatButton(117, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.resetPos"));

        sOffX = new FlatSlider(106, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.offsetX"), 0, 500, cfg().offsetX);
        // The 0 to 500 range matches the clamp in nudgeOffset, so drag, wheel and slider changes
        // stay on the same scale.
        sOffX.setStep(1f).setListener(s -> cfg().offsetX = (int) s.getValue());
        sOffX.valueSuffix = "px";
        sOffY = new FlatSlider(107, 0, 0, 10, CTRL_H, tr("hudmodlist.gui.offsetY"), 0, 500, cfg().offsetY);
        sOffY.setStep(1f).setListener(s -> cfg().offsetY = (int) s.getValue());
        sOffY.valueSuffix = "px";

        stripControls.add(bSide);
        stripControls.add(bAlign);
        stripControls.add(bResetPos);
        stripControls.add(sOffX);
        stripControls.add(sOffY);

        // ---- 页脚 ----
        fDone = new FlatButton(140, 0, 0, 60, CTRL_H, tr("hudmodlist.gui.done"));
        fReset = new FlatButton(141, 0, 0, 62, CTRL_H, tr("hudmodlist.gui.reset"));
        fRescan = new FlatButton(142, 0, 0, 70, CTRL_H, tr("hudmodlist.gui.rescan"));
        footerControls.add(fDone);
        footerControls.add(fReset);
        footerControls.add(fRescan);
    }

    private void syncFromConfig() {
        // Copies config values into widget states at init and after a reset; the scoreboard offset
        // sliders are not set here but are refreshed on every frame by the render method.
        bTitleVis.toggled = cfg().showTitle;
        bTitleVis.field_146126_j = cfg().showTitle ? tr("hudmodlist.gui.titleShown") : tr("hudmodlist.gui.titleHidden");
        tCount.toggled = cfg().showCount;
        tVersion.toggled = cfg().showVersion;
        tShadow.toggled = cfg().textShadow;
        tAnim.toggled = cfg().animation;
        tDebug.toggled = cfg().hideOnDebug;
        tReverse.toggled = cfg().reverse;
        bEnabled.toggled = cfg().enabled;
        sScale.setValue(cfg().scale);
        sAlpha.setValue(cfg().backgroundAlpha);
        sTitleScale.setValue(cfg().titleScale);
        sOffX.setValue(cfg().offsetX);
        sOffY.setValue(cfg().offsetY);
        updateDynamicLabels();
    }

    private void updateDynamicLabels() {
        // Labels that embed a current value are rebuilt here; it must run after side, sort,
        // alignment, scoreboard mode or enabled change, as the dispatch cases do. The style name
        // is instead drawn fresh in drawSettings.
        bSide.field_146126_j = tr("hudmodlist.gui.side") + ": "
                + (cfg().isRight() ? tr("hudmodlist.gui.sideRight") : tr("hudmodlist.gui.sideLeft"));
        bSort.field_146126_j = tr("hudmodlist.gui.sort") + ": " + tr(cfg().getSortMode().getLangKey());
        bAlign.field_146126_j = tr("hudmodlist.gui.align") + ": " + tr(cfg().getAlignMode().getLangKey());
        bScoreboard.field_146126_j = tr("hudmodlist.gui.scoreboard") + ": " + tr(cfg().getScoreboardMode().getLangKey());
        bEnabled.field_146126_j = tr("hudmodlist.gui.hudEnabled") + ": "
                + (cfg().enabled ? tr("hudmodlist.gui.on") : tr("hudmodlist.gui.off"));
    }

    private void layoutControls() {
        // ---- 顶栏 ----
        hClose.setBounds(px + pw - 19, py + 4, 14, 14);

        // ---- 操作栏 ----
        int n = 5;
        // Five equal action buttons with 4 px gaps: listW = 203 gives (203 − 16) / 5 = 37 px each,
        // never under 20 px.
        int bw = Math.max(20, (listW - 4 * (n - 1)) / n);
        int bx = listX;
        for (GuiButton b : actionControls) {
            b.field_146128_h = bx;
            b.field_146129_i = actY;
            b.field_146120_f = bw;
            b.field_146121_g = CTRL_H;
            bx += bw + 4;
        }

        // ---- 设置栏（内置滚动） ----
        int rx = setX;
        int rw = setW;

        // 主题选择（行 0）
        bStylePrev.setBounds(rx, setRowY(0) + 2, 16, CTRL_H);
        bStyleNext.setBounds(rx + rw - 16, setRowY(0) + 2, 16, CTRL_H);

        // 标题输入框（行 1）
        int sFieldX = setX + 44;
        // The title field follows a 44 px label and stops before the 24 px visibility toggle with
        // 6 px spare: setW = 178 gives a 104 px field.
        int sFieldW = Math.max(24, setW - 44 - 24 - 6);
        titleField.field_146209_f = sFieldX + 2;
        titleField.field_146210_g = setRowY(1) + 4;
        titleField.field_146218_h = sFieldW;
        titleField.field_146219_i = 14;
        bTitleVis.setBounds(setX + setW - 24, setRowY(1) + 2, 24, CTRL_H);

        // 标题缩放滑块（行 2）
        sTitleScale.setBounds(setX, setRowY(2) + 2, setW, CTRL_H);
        // 缩放/透明度滑块（行 3-4）
        sScale.setBounds(rx, setRowY(3) + 2, rw, CTRL_H);
        sAlpha.setBounds(rx, setRowY(4) + 2, rw, CTRL_H);
        // 排序按钮（行 5）
        bSort.setBounds(rx, setRowY(5) + 2, rw, CTRL_H);

        // 开关（2 列，行 6-8）
        int half = (rw - 4) / 2;
        tCount.setBounds(rx, setRowY(6) + 2, half, CTRL_H);
        tVersion.setBounds(rx + half + 4, setRowY(6) + 2, half, CTRL_H);
        tShadow.setBounds(rx, setRowY(7) + 2, half, CTRL_H);
        tAnim.setBounds(rx + half + 4, setRowY(7) + 2, half, CTRL_H);
        tDebug.setBounds(rx, setRowY(8) + 2, half, CTRL_H);
        tReverse.setBounds(rx + half + 4, setRowY(8) + 2, half, CTRL_H);

        // 记分板模式 + 偏移滑块（行 9-11）+ HUD 开关（行 12）
        bScoreboard.setBounds(rx, setRowY(9) + 2, rw, CTRL_H);
        sSbOffX.setBounds(rx, setRowY(10) + 2, rw, CTRL_H);
        sSbOffY.setBounds(rx, setRowY(11) + 2, rw, CTRL_H);
        bEnabled.setBounds(rx, setRowY(12) + 2, rw, CTRL_H);
        // The offset sliders' field_146124_l follows whether the scoreboard mode is OFF;
        // routeControls skips controls whose flag is false.
        boolean sbActive = cfg().getScoreboardMode() != ScoreboardMode.OFF;
        sSbOffX.field_146124_l = sbActive;
        sSbOffY.field_146124_l = sbActive;

        // 滚出裁剪区域的设置控件标记为不可见
        for (GuiButton b : settingControls) {
            // A setting counts as shown when any part overlaps setY − 1 to setY + setH;
            // routeControls skips the others, so rows scrolled out of view cannot be clicked,
            // while the scissor trims rows that are only partly inside.
            b.field_146125_m = b.field_146129_i + b.field_146121_g > setY - 1 && b.field_146129_i < setY + setH;
        }

        // ---- 预览栏控制列 ----
        int colGap = 4;
        // The first strip row holds side, align and reset in three columns; the next two rows hold
        // the offset sliders, ctlRowH apart. ctlW = 208 gives cw = 66 and a reset width of 208 −
        // 140 = 68.
        int bh = Math.max(12, ctlRowH - 2);
        int row0 = stripY + 13;
        int cw = Math.max(24, (ctlW - colGap * 2) / 3);
        bSide.setBounds(ctlX, row0, cw, bh);
        bAlign.setBounds(ctlX + cw + colGap, row0, cw, bh);
        bResetPos.setBounds(ctlX + (cw + colGap) * 2, row0, Math.max(24, ctlW - (cw + colGap) * 2), bh);
        sOffX.setBounds(ctlX, row0 + ctlRowH, ctlW, bh);
        sOffY.setBounds(ctlX, row0 + ctlRowH * 2, ctlW, bh);

        // ---- 页脚按钮（右对齐） ----
        int fx = px + pw - 12;
        for (int i = 0; i < footerControls.size(); i++) {
            GuiButton b = footerControls.get(i);
            fx -= b.field_146120_f;
            b.field_146128_h = fx;
            b.field_146129_i = py + ph - FOOTER_H + 5;
            fx -= 4;
        }

        // ---- 按是否有选中项启用按钮 ----
        boolean hasSel = selectedIndex() >= 0;
        aRename.field_146124_l = hasSel;
        aUp.field_146124_l = hasSel;
        aDown.field_146124_l = hasSel;
        aDelete.field_146124_l = hasSel;
    }

    // ===== 数据辅助方法 =====

    private List<ModListManager.Row> rows() {
        // Fetches the manager's rows on every call, so an index taken from one call holds only
        // until the entries change.
        return ModListManager.get().getRows();
    }

    private int selectedIndex() {
        // Linear search by id, which keeps the selection on the same entry through sorting and
        // moves; drawEntryList calls this once per visible row.
        List<ModListManager.Row> rows = rows();
        if (selectedId == null || selectedId.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (selectedId.equals(rows.get(i).data.id)) {
                return i;
            }
        }
        return -1;
    }

    private void clampScrolls() {
        // Twenty rows give 260 px of content in a 52 px list, a scroll range of 0 to 208; settings
        // give 286 px in 74 px, a range of 0 to 212. When content fits, the range collapses to 0.
        int contentH = rows().size() * ROW_H;// 列表内容高度
        this.listScroll = Draw.clampf(listScroll, 0, Math.max(0, contentH - listH));
        int setContentH = SET_ROWS * SET_ROW_H;
        this.setScroll = Draw.clampf(setScroll, 0, Math.max(0, setContentH - setH));
    }

    private void ensureVisible(int index) {
        // Scrolls only as far as needed: index 10 (top 130) with listScroll 40 and listH 52 lies
        // below the view since 143 > 92, so listScroll becomes 143 − 52 = 91. Negative indexes do
        // nothing; too-large ones are held back by clampScrolls.
        if (index < 0) {
            return;
        }
        int top = index * ROW_H;
        if (top < listScroll) {
            listScroll = top;
        } else if (top + ROW_H > listScroll + listH) {
            listScroll = top + ROW_H - listH;
        }
        clampScrolls();
    }

    private void dirtyAndSave() {
        // Used after entry changes: marks the manager dirty, then writes the config.
        ModListManager.get().markDirty();
        HudModList.saveConfig();
    }

    /** 微调偏移并同步偏移滑块。 */
    private void nudgeOffset(boolean horizontal, int delta) {
        // Keeps offsets within 0 to 500 and refreshes both sliders so their positions follow drag
        // and wheel changes.
        if (horizontal) {
            cfg().offsetX = Draw.clamp(cfg().offsetX + delta, 0, 500);
        } else {
            cfg().offsetY = Draw.clamp(cfg().offsetY + delta, 0, 500);
        }
        sOffX.setValue(cfg().offsetX);
        sOffY.setValue(cfg().offsetY);
    }

    // ===== 渲染 =====

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Frame time is counted as 0 to 200 ms, so a stall or a backward clock step advances
        // animations by at most 0.2 s and never backwards.
        long now = System.currentTimeMillis();
        this.timeSec += Math.max(0, Math.min(200, now - lastFrameAt)) / 1000.0f;
        this.lastFrameAt = now;
        // The scale factor is re-read on every frame and passed to every Draw.enableScissor call.
        this.scaleFactor = new ScaledResolution(field_146297_k).func_78325_e();

        // 滑块跟随配置值变化
        sOffX.setValue(cfg().offsetX);
        sOffY.setValue(cfg().offsetY);
        sTitleScale.setValue(cfg().titleScale);
        sSbOffX.setValue(cfg().scoreboardOffsetX);
        sSbOffY.setValue(cfg().scoreboardOffsetY);

        layoutControls();

        Draw.rect(0, 0, field_146294_l, field_146295_m, 0xB0050710);// 半透明背景遮罩

        // Panel and section contents are drawn first and all widgets afterwards, so widgets appear
        // on top.
        drawWindow();
        drawEntryList(mouseX, mouseY);
        drawSettings();
        drawPreviewStrip(mouseX, mouseY);
        drawFooter();

        // 所有控件（文本输入在设置栏中绘制）
        for (GuiButton b : headerControls) {
            b.func_146112_a(field_146297_k, mouseX, mouseY);
        }
        for (GuiButton b : actionControls) {
            b.func_146112_a(field_146297_k, mouseX, mouseY);
        }

        // 裁剪设置控件以便滚动
        Draw.enableScissor(setX - 2, setY - 2, setW + 4, setH + 4, scaleFactor, field_146297_k.field_71440_d);
        for (GuiButton b : settingControls) {
            b.func_146112_a(field_146297_k, mouseX, mouseY);
        }
        Draw.disableScissor();

        for (GuiButton b : stripControls) {
            b.func_146112_a(field_146297_k, mouseX, mouseY);
        }
        for (GuiButton b : footerControls) {
            b.func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    private void drawWindow() {
        // 外边框 + 面板
        Draw.roundedRect(px, py, pw, ph, 5, Theme.BORDER);
        Draw.roundedRect(px + 1, py + 1, pw - 2, ph - 2, 4, Theme.PANEL);
        // 顶栏背景与强调条纹
        Draw.roundedRect(px + 1, py + 1, pw - 2, HEADER_H + 7, 4, Theme.HEADER);
        Draw.rect(px + 1, py + HEADER_H - 2, pw - 2, 4, Theme.HEADER);
        Draw.rect(px + 1, py + HEADER_H, pw - 2, 1, Theme.BORDER);
        Draw.rect(px + 1, py + 1, 3, HEADER_H - 2, Theme.ACCENT);

        Draw.text(field_146289_q, HudModList.NAME, px + 12, py + 7, Theme.TEXT, false);
        // The version text is placed 4 px after the measured width of the name.
        int tw = field_146289_q.func_78256_a(HudModList.NAME);
        Draw.text(field_146289_q, "v" + HudModList.VERSION, px + 16 + tw, py + 8, Theme.TEXT_MUTED, false);
        Draw.textRight(field_146289_q, tr("hudmodlist.gui.hint"), px + pw - 26, py + 8, Theme.TEXT_MUTED, false);
    }

    private void drawEntryList(int mouseX, int mouseY) {
        List<ModListManager.Row> rows = rows();
        Draw.text(field_146289_q, tr("hudmodlist.gui.entries"), listX, listY - 11, Theme.TEXT_DIM, false);
        // The count line shows countVisible() over the total number of rows.
        Draw.textRight(field_146289_q, ModListManager.get().countVisible() + " / " + rows.size(),
                listX + listW, listY - 11, Theme.TEXT_MUTED, false);

        // 框架
        Draw.roundedOutline(listX - 2, listY - 2, listW + 4, listH + 4, 4, Draw.withAlpha(Theme.BTN_BORDER, 200), Theme.PANEL_DEEP);

        // The scissor is 1 px larger than the list on each side; rows wholly outside are skipped
        // below and partial ones are trimmed by the scissor.
        Draw.enableScissor(listX - 1, listY - 1, listW + 2, listH + 2, scaleFactor, field_146297_k.field_71440_d);
        int rowsTop = listY - (int) listScroll;
        for (int i = 0; i < rows.size(); i++) {
            int ry = rowsTop + i * ROW_H;
            // With listScroll 20, row 0 starts at listY − 20 and ends at listY − 7, wholly above
            // the view, so it is skipped.
            if (ry + ROW_H < listY || ry > listY + listH) {
                continue;
            }
            ModListManager.Row row = rows.get(i);
            boolean selected = i == selectedIndex();
            // Hover uses the row clipped to the list, so a half-hidden row cannot light up from
            // the area outside the view.
            boolean hovered = mouseX >= listX && mouseX < listX + listW
                    && mouseY >= Math.max(ry, listY) && mouseY < Math.min(ry + ROW_H, listY + listH);

            // 选中/斑马纹/悬浮背景
            if (selected) {
                Draw.rect(listX, ry, listW, ROW_H - 1, Theme.ROW_SELECT);
                Draw.rect(listX, ry, 2, ROW_H - 1, Theme.ACCENT);
            } else if (hovered) {
                Draw.rect(listX, ry, listW, ROW_H - 1, Theme.ROW_HOVER);
            } else if (i % 2 == 1) {
                Draw.rect(listX, ry, listW, ROW_H - 1, Theme.ROW_ALT);
            }

            // 复选框
            int boxX = listX + 5;
            int boxY = ry + 2;
            // A missing entry always shows an empty box, even when its visible flag is set.
            boolean on = row.data.visible && !row.missing;
            Draw.roundedOutline(boxX, boxY, 9, 9, 2, on ? Theme.ACCENT : Draw.withAlpha(Theme.BTN_BORDER, 220), on ? Draw.mulAlpha(Theme.ACCENT, 0.55f) : 0xFF14161E);
            if (on) {
                Draw.checkMark(boxX + 1, boxY + 1, 0xFFFFFFFF);
            }

            // 名称 + 版本
            int textX = listX + 19;
            String version;
            int versionColor;
            // Version text: a missing label for missing rows, the version or a custom label for
            // custom rows, and otherwise the row's version as it is.
            if (row.missing) {
                version = tr("hudmodlist.gui.missing");
                versionColor = Theme.WARN;
            } else if (row.data.custom) {
                String v = row.version;
                version = v != null && !v.isEmpty() ? v : tr("hudmodlist.gui.custom");
                versionColor = Theme.ACCENT;
            } else {
                version = row.version;
                versionColor = Theme.TEXT_MUTED;
            }
            // The name's width budget subtracts the 19 px indent, 5 px right padding and the
            // version width plus 6 px: listW 203 with a 30 px version leaves 203 − 24 − 36 = 143
            // px.
            int versionW = version.isEmpty() ? 0 : field_146289_q.func_78256_a(version) + 6;
            String name = Draw.trim(field_146289_q, row.displayName(), listW - 24 - versionW);
            boolean hasCustomName = row.data.name != null && !row.data.name.isEmpty();
            int nameColor = row.missing ? Theme.TEXT_MUTED
                    : (on ? Theme.TEXT : Theme.TEXT_DIM);
            if (hasCustomName && !row.missing) {
                // A renamed entry that is shown gets its text blended 35% towards the accent
                // colour; when hidden it uses the muted colour.
                nameColor = on ? Draw.lerpColor(Theme.TEXT, Theme.ACCENT, 0.35f) : Theme.TEXT_MUTED;
            }
            Draw.text(field_146289_q, name, textX, ry + 3, nameColor, false);
            if (!version.isEmpty()) {
                Draw.textRight(field_146289_q, version, listX + listW - 6, ry + 3, versionColor, false);
            }
        }
        Draw.disableScissor();

        int contentH = rows.size() * ROW_H;
        // The scrollbar appears only when the rows are taller than the view.
        if (contentH > listH) {
            drawScrollbar(listX + listW - 3, listY, listH, listScroll, contentH, listH);
        }
    }

    private void drawScrollbar(int x, int y, int h, float scroll, int contentH, int viewH) {
        // Thumb length is view² / content, at least 12 px, and it travels (h − thumb) × scroll /
        // maxScroll; maxScroll is at least 1 so the division never hits zero. Content 260, view
        // 52: thumb = max(12, 10) = 12, and at scroll 104 of 208 the thumb top is y + 20.
        int maxScroll = Math.max(1, contentH - viewH);
        int thumb = Math.max(12, (int) ((float) viewH * viewH / contentH));
        int ty = y + (int) ((h - thumb) * (scroll / maxScroll));
        Draw.roundedRect(x, y, 3, h, 1, Draw.withAlpha(0xFFFFFFFF, 18));
        Draw.roundedRect(x, ty, 3, thumb, 1, Draw.withAlpha(Theme.ACCENT, 190));
    }

    private void drawSettings() {
        Draw.text(field_146289_q, tr("hudmodlist.gui.appearance"), setX, setY - 11, Theme.TEXT_DIM, false);

        Draw.enableScissor(setX - 2, setY - 2, setW + 4, setH + 4, scaleFactor, field_146297_k.field_71440_d);
        // 主题选择（行 0）
        int r0 = setRowY(0);
        // The style box fills the space between the two 16 px arrow buttons, leaving a 3 px gap on
        // each side.
        int swX = setX + 19;
        int swW = Math.max(10, setW - 38);
        Draw.roundedOutline(swX, r0 + 2, swW, CTRL_H, 3, Draw.withAlpha(Theme.BTN_BORDER, 200), 0xFF14161E);
        String name = tr("hudmodlist.gui.style") + ": " + tr(cfg().getStyle().getLangKey());
        Draw.textCentered(field_146289_q, Draw.trim(field_146289_q, name, setW - 48), setX + setW / 2, r0 + 7, Theme.TEXT, false);

        // 标题输入框（行 1）
        int r1 = setRowY(1);
        Draw.text(field_146289_q, tr("hudmodlist.gui.titleLabel"), setX + 2, r1 + 7, Theme.TEXT_DIM, false);
        // The outline is taken from the field's own position, widened by 2 px on each side, so it
        // follows layoutControls.
        int fieldX = titleField.field_146209_f - 2;
        int fieldW = titleField.field_146218_h + 4;
        Draw.roundedOutline(fieldX, r1 + 2, fieldW, CTRL_H, 3, Draw.withAlpha(Theme.BTN_BORDER, 200), 0xFF14161E);
        if (titleField != null) {
            Draw.textField(field_146289_q, titleField, Theme.TEXT, Theme.TEXT_MUTED, tr("hudmodlist.gui.titlePlaceholder"), timeSec);
        }

        // 内部滚动条
        int contentH = SET_ROWS * SET_ROW_H;
        // The settings scrollbar is drawn only when the 286 px of rows exceed the view height.
        int maxScroll = Math.max(0, contentH - setH);
        if (maxScroll > 0) {
            drawScrollbar(setX + setW + 1, setY, setH, setScroll, contentH, setH);
        }
        Draw.disableScissor();
    }

    private void drawPreviewStrip(int mouseX, int mouseY) {
        // 分隔线
        Draw.rect(px + 1, stripY - 1, pw - 2, 1, Theme.BORDER);
        String posLabel = tr("hudmodlist.gui.previewPos");
        Draw.text(field_146289_q, posLabel, prevX, stripY + 2, Theme.TEXT_DIM, false);

        // "X:" "Y:" 在顶行右对齐
        String info = "X:" + cfg().offsetX + "  Y:" + cfg().offsetY;
        int infoW = field_146289_q.func_78256_a(info);
        int infoRight = px + pw - 12;
        int rightEdge = infoRight - infoW;
        int labelW = field_146289_q.func_78256_a(posLabel);
        int maxHintW = Math.max(0, rightEdge - 8 - (prevX + labelW + 10));
        Draw.textRight(field_146289_q, info, infoRight, stripY + 2, Theme.TEXT_MUTED, false);
        if (maxHintW > 20) {
            String hint = tr("hudmodlist.gui.previewHint");// 提示文字
            hint = Draw.trim(field_146289_q, hint, maxHintW);
            Draw.textRight(field_146289_q, hint, rightEdge - 8, stripY + 2, Theme.TEXT_MUTED, false);
        }

        boolean hovered = mouseX >= prevX && mouseX < prevX + prevW && mouseY >= prevY && mouseY < prevY + prevH;

        // 预览框
        Draw.roundedOutline(prevX, prevY, prevW, prevH, 4, hovered || draggingPreview ? Draw.withAlpha(Theme.ACCENT, 210) : Theme.BTN_BORDER, 0xFF0A0B10);
        int px0 = prevX + 2, py0 = prevY + 2, pw0 = prevW - 4, ph0 = prevH - 4;
        Draw.roundedGradientV(px0, py0, pw0, ph0, 3, 0xFF3C4459, 0xFF14161D);

        // 示例条目 + 实时 HUD 样式
        List<DisplayEntry> entries = ModListManager.get().getHudEntries(Draw.measurer(field_146289_q));
        // A scale of zero or less is treated as 1 here and when dragging, so neither drawing nor
        // drag maths divides by it.
        float scale = cfg().scale <= 0 ? 1f : cfg().scale;
        Draw.enableScissor(px0, py0, pw0, ph0, scaleFactor, field_146297_k.field_71440_d);
        GlStateManager.func_179094_E();
        if (scale != 1f) {
            // Scaling is done around the edge the HUD is anchored to and the box's top, as the HUD
            // scales about the screen's top, so the preview grows away from that side.
            float anchorX = cfg().isRight() ? (px0 + pw0) : px0;
            // Translate, scale, translate back: with anchor (200, 50) and scale 1.2, a point at
            // (210, 60) ends at (212, 62), so the anchor itself never moves.
            GlStateManager.func_179109_b(anchorX, py0, 0);
            GlStateManager.func_179152_a(scale, scale, 1f);
            GlStateManager.func_179109_b(-anchorX, -py0, 0);
        }
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        StyleRenderer.render(field_146289_q, cfg(), entries, px0, py0, pw0, ph0, timeSec, 1f);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
        Draw.disableScissor();

    }

    private void drawFooter() {
        // A 1 px border separates the footer, with its hint text 12 px from the left edge.
        Draw.rect(px + 1, py + ph - FOOTER_H, pw - 2, 1, Theme.BORDER);
        Draw.text(field_146289_q, tr("hudmodlist.gui.footerHint"), px + 12, py + ph - 15, Theme.TEXT_MUTED, false);
    }

    // ===== 输入 =====

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Handling order is base class, title field, preview drag, widgets, then the list; a press
        // inside the preview box returns early, so nothing beneath it receives that click.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (titleField != null) {
            titleField.func_146192_a(mouseX, mouseY, mouseButton);
        }

        // 预览拖拽
        if (mouseButton == 0 && mouseX >= prevX && mouseX < prevX + prevW
                && mouseY >= prevY && mouseY < prevY + prevH) {
            this.draggingPreview = true;
            this.dragLastX = mouseX;
            this.dragLastY = mouseY;
            return;
        }

        // 控件
        if (routeControls(mouseX, mouseY, mouseButton)) {
            return;
        }

        // 列表点击/滚动条
        if (mouseButton == 0 && mouseX >= listX && mouseX < listX + listW
                && mouseY >= listY && mouseY < listY + listH) {
            List<ModListManager.Row> rows = rows();
            int contentH = rows.size() * ROW_H;
            // The rightmost 5 px act as a scrollbar only when the list scrolls; otherwise they
            // select rows like the rest.
            if (contentH > listH && mouseX >= listX + listW - 5) {
                this.draggingScrollbar = true;
                scrollListToMouse(mouseY);
                return;
            }
            // Row index from the click: mouseY − listY = 30 with listScroll 20 gives (30 + 20) /
            // 13 = 3.
            int idx = (int) ((mouseY - listY + listScroll) / ROW_H);
            if (idx < 0 || idx >= rows.size()) {
                return;
            }
            ModListManager.Row row = rows.get(idx);
            // Clicks within 16 px of the left edge toggle visibility without changing the
            // selection and save at once.
            if (mouseX <= listX + 16) {
                row.data.visible = !row.data.visible;
                dirtyAndSave();
                return;
            }
            long now = System.currentTimeMillis();
            // A double click needs the same row, already selected, matching the last click id,
            // within 350 ms; any other click records id and time for the next one.
            if (idx == selectedIndex() && row.data.id.equals(lastClickId) && now - lastClickAt < 350) {
                this.selectedId = row.data.id;
                openRename();
            } else {
                this.selectedId = row.data.id;
                this.lastClickId = row.data.id;
                this.lastClickAt = now;
                layoutControls();
            }
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Ends both drags and passes the release position to every control, not only the one under
        // the cursor.
        super.func_146286_b(mouseX, mouseY, state);
        this.draggingPreview = false;
        this.draggingScrollbar = false;
        this.dragLastX = 0f;
        this.dragLastY = 0f;
        for (GuiButton b : allControls()) {
            b.func_146118_a(mouseX, mouseY);
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        // Motion is divided by the HUD scale: at 1.5, a 3 px drag gives dx = 2 and moves dragLastX
        // by exactly 3, while a 1 px drag rounds to 1 and moves it by 1.5, carrying the
        // difference. The X change is negated when the config is on the right side.
        if (draggingPreview) {
            float scale = cfg().scale <= 0 ? 1f : cfg().scale;
            int dx = Math.round((mouseX - dragLastX) / scale);
            int dy = Math.round((mouseY - dragLastY) / scale);
            if (dx != 0) {
                nudgeOffset(true, cfg().isRight() ? -dx : dx);
                dragLastX += dx * scale;
            }
            if (dy != 0) {
                nudgeOffset(false, dy);
                dragLastY += dy * scale;
            }
            return;
        }
        if (draggingScrollbar) {
            scrollListToMouse(mouseY);
            return;
        }
        // Slider drags are handled only when neither the preview nor the scrollbar is being
        // dragged.
        for (GuiButton b : settingControls) {
            if (b instanceof FlatSlider) {
                ((FlatSlider) b).func_146119_b(field_146297_k, mouseX, mouseY);
            }
        }
        for (GuiButton b : stripControls) {
            if (b instanceof FlatSlider) {
                ((FlatSlider) b).func_146119_b(field_146297_k, mouseX, mouseY);
            }
        }
    }

    private void scrollListToMouse(int mouseY) {
        // Maps the cursor linearly over the list: listY + 26 in a 52 px list is half, so
        // listScroll = 0.5 × 208 = 104; clicks above or below the list clamp to the ends.
        int contentH = rows().size() * ROW_H;
        int maxScroll = Math.max(0, contentH - listH);
        if (maxScroll <= 0) {
            return;
        }
        float frac = Draw.clampf((float) (mouseY - listY) / listH, 0, 1);
        listScroll = frac * maxScroll;
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int dWheel = Mouse.getEventDWheel();
        if (dWheel == 0) {
            return;
        }
        // Mouse event coordinates are scaled into this screen's units and Y is flipped, since
        // LWJGL's Mouse counts Y from the bottom.
        int mx = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int my = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        // amt is dWheel divided by 120; each unit scrolls the list by 14 px or the settings by 18
        // px, followed by clamping and a new layout.
        float amt = dWheel / 120f;
        if (mx >= prevX && mx < prevX + prevW && my >= prevY && my < prevY + prevH) {
            // 预览框滚轮微调偏移：向上减少、向下增加，每格 2px；
            // 按住 Shift 调整 X 轴，否则调整 Y 轴。
            int step = amt > 0 ? -2 : 2;
            boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
            nudgeOffset(shift, step);
        } else if (mx >= listX && mx < listX + listW && my >= listY && my < listY + listH) {
            listScroll -= amt * 14f;
            clampScrolls();
            layoutControls();
        } else if (mx >= setX - 2 && mx < setX + setW + 2 && my >= setY - 2 && my < setY + setH + 2) {
            setScroll -= amt * 18f;
            clampScrolls();
            layoutControls();
        }
    }

    /** 把左键点击分发给第一个可见且可用的控件。 */
    private boolean routeControls(int mouseX, int mouseY, int mouseButton) {
        // Only left clicks are routed; controls are tried in allControls order and the first hit
        // runs the dispatch. An IOException from the dispatch is logged and the click still counts
        // as handled.
        if (mouseButton != 0) {
            return false;
        }
        for (GuiButton b : allControls()) {
            if (!b.field_146125_m || !b.field_146124_l) {
                continue;
            }
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) {
                b.func_146113_a(field_146297_k.func_147118_V());
                try {
                    func_146284_a(b);
                } catch (IOException e) {
                    HudModList.log().error("按钮处理失败: " + e.toString());
                }
                return true;
            }
        }
        return false;
    }

    private List<GuiButton> allControls() {
        // Builds a new list on every call, in header, action, settings, strip, footer order, which
        // sets click priority.
        List<GuiButton> all = new ArrayList<>();
        all.addAll(headerControls);
        all.addAll(actionControls);
        all.addAll(settingControls);
        all.addAll(stripControls);
        all.addAll(footerControls);
        return all;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape closes even while typing. While titleField.func_146206_l() is true the field
        // takes all other keys: Enter unfocuses, cleans and saves, and other keys copy the raw
        // text into cfg().title, which is cleaned only on Enter or close.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            close();
            return;
        }
        if (titleField != null && titleField.func_146206_l()) {
            if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
                titleField.func_146195_b(false);
                cfg().title = ModListManager.clean(titleField.func_146179_b());
                HudModList.saveConfig();
                return;
            }
            titleField.func_146201_a(typedChar, keyCode);
            cfg().title = titleField.func_146179_b();
            return;
        }
        // Without focus in the title field, arrows move the selection, Delete asks to delete, and
        // Enter opens rename; other keys go to the base class.
        if (keyCode == Keyboard.KEY_UP) {
            moveSelection(-1);
            return;
        }
        if (keyCode == Keyboard.KEY_DOWN) {
            moveSelection(1);
            return;
        }
        if (keyCode == Keyboard.KEY_DELETE) {
            doDelete();
            return;
        }
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            openRename();
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    private void moveSelection(int delta) {
        // With nothing selected, Down starts at the first row and Up at the last; otherwise the
        // move stops at either end, then the row is scrolled into view.
        int idx = selectedIndex();
        List<ModListManager.Row> rows = rows();
        if (rows.isEmpty()) {
            return;
        }
        if (idx < 0) {
            idx = delta > 0 ? 0 : rows.size() - 1;
        } else {
            idx = Draw.clamp(idx + delta, 0, rows.size() - 1);
        }
        this.selectedId = rows.get(idx).data.id;
        ensureVisible(idx);
        layoutControls();
    }

    private void close() {
        // Stores the cleaned title and writes the config before switching screens.
        if (titleField != null) {
            cfg().title = ModListManager.clean(titleField.func_146179_b());
        }
        HudModList.saveConfig();
        if (parent != null) {
            field_146297_k.func_147108_a(parent);
        } else {
            field_146297_k.func_147108_a(null);
        }
    }

    // ===== 动作调度项 =====

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Toggle cases flip the config value, copy it into the widget and save at once; cases
        // whose value appears in a label also call updateDynamicLabels. Position reset (117) puts
        // both offsets at 4.
        switch (button.field_146127_k) {
            case 150: // 顶栏关闭
            case 140: // 完成
                close();
                break;

            case 100 : cfg().style = cfg().getStyle().prev().getId(); HudModList.saveConfig(); break;// 设置上一个样式
            case 101 : cfg().style = cfg().getStyle().next().getId(); HudModList.saveConfig(); break; // 设置下一个样式
            case 109 : cfg().align = cfg().getAlignMode().next().getId(); updateDynamicLabels(); HudModList.saveConfig(); break;
            case 102 : cfg().setRight(!cfg().isRight()); updateDynamicLabels(); HudModList.saveConfig(); break;
            case 103 : cfg().sort = cfg().getSortMode().next().getId(); updateDynamicLabels(); HudModList.saveConfig(); break;
            case 110 : cfg().showCount = !cfg().showCount; tCount.toggled = cfg().showCount; HudModList.saveConfig(); break;
            case 111 : cfg().showVersion = !cfg().showVersion; tVersion.toggled = cfg().showVersion; HudModList.saveConfig(); break;
            case 112 : cfg().textShadow = !cfg().textShadow; tShadow.toggled = cfg().textShadow; HudModList.saveConfig(); break;
            case 113 : cfg().animation = !cfg().animation; tAnim.toggled = cfg().animation; HudModList.saveConfig(); break;
            case 114 : cfg().hideOnDebug = !cfg().hideOnDebug; tDebug.toggled = cfg().hideOnDebug; HudModList.saveConfig(); break;
            case 115 : cfg().reverse = !cfg().reverse; tReverse.toggled = cfg().reverse; HudModList.saveConfig(); break;
            case 116 : cfg().enabled = !cfg().enabled; bEnabled.toggled = cfg().enabled; updateDynamicLabels(); HudModList.saveConfig(); break;
            case 117 : cfg().offsetX = 4; cfg().offsetY = 4; sOffX.setValue(cfg().offsetX); sOffY.setValue(cfg().offsetY); HudModList.saveConfig(); break;
            case 119 : cfg().scoreboard = cfg().getScoreboardMode().next().getId(); updateDynamicLabels(); HudModList.saveConfig(); break;
            case 118 : cfg().showTitle = !cfg().showTitle; bTitleVis.toggled = cfg().showTitle;
                        bTitleVis.field_146126_j = cfg().showTitle ? tr("hudmodlist.gui.titleShown") : tr("hudmodlist.gui.titleHidden");
                        HudModList.saveConfig(); break;

            // ---- 条目操作 ----
            case 120: openAdd(); break;
            case 121: openRename(); break;
            case 122: moveSelected(-1); break;
            case 123: moveSelected(1); break;
            case 124: doDelete(); break;

            // ---- 页脚 ----
            case 141: doReset(); break;
            case 142: doRescan(); break;

            default:
                break;
        }
    }

    private void moveSelected(int delta) {
        // After a successful move the sort mode becomes MANUAL and its label is refreshed, then
        // the new position is scrolled into view; when move returns false nothing else happens.
        int idx = selectedIndex();
        if (idx < 0) {
            return;
        }
        ModListManager.Row row = rows().get(idx);
        if (cfg().move(row.data.id, delta)) {
            cfg().sort = SortMode.MANUAL.getId();
            updateDynamicLabels();
            dirtyAndSave();
            ensureVisible(idx + delta);
            layoutControls();
        }
    }

    // ===== 对话框 =====

    private void openAdd() {
        // Opens a prompt with this screen as parent; the callback ignores null or empty text, adds
        // a cleaned custom entry, selects it by id, scrolls to the last row and saves.
        field_146297_k.func_147108_a(new GuiTextPrompt(this, tr("hudmodlist.gui.addTitle"),
                tr("hudmodlist.gui.addHint"), "", 32, text -> {
            if (text == null || text.isEmpty()) {
                return;
            }
            EntryData e = cfg().addCustom(ModListManager.clean(text));
            ModListManager.get().markDirty();
            this.selectedId = e.id;
            ensureVisible(rows().size() - 1);
            layoutControls();
            HudModList.saveConfig();
        }));
    }

    private void openRename() {
        // The row is captured before the prompt opens, so the callback edits that entry object. An
        // empty cleaned name clears the name of a mod row, while custom rows keep their existing
        // name.
        int idx = selectedIndex();
        if (idx < 0) {
            return;
        }
        ModListManager.Row row = rows().get(idx);
        field_146297_k.func_147108_a(new GuiTextPrompt(this, tr("hudmodlist.gui.renameTitle"),
                tr("hudmodlist.gui.renameHint"), row.displayName(), 32, text -> {
            String name = ModListManager.clean(text);
            if (name.isEmpty() && row.data.custom) {
                return; // 自定义行始终必须有名称
            }
            row.data.name = name;
            ModListManager.get().markDirty();
            layoutControls();
            HudModList.saveConfig();
        }));
    }

    private void doDelete() {
        // The message key depends on whether the row is custom, with the display name as format
        // argument; only a confirmed dialog removes the entry by id and clears the selection.
        int idx = selectedIndex();
        if (idx < 0) {
            return;
        }
        ModListManager.Row row = rows().get(idx);
        String msg = row.data.custom
                ? I18n.func_135052_a("hudmodlist.gui.deleteCustomMsg", row.displayName())
                : I18n.func_135052_a("hudmodlist.gui.deleteModMsg", row.displayName());
        field_146297_k.func_147108_a(new GuiConfirm(this, tr("hudmodlist.gui.deleteTitle"), msg, confirmed -> {
            if (!confirmed) {
                return;
            }
            cfg().remove(row.data.id);
            this.selectedId = "";
            dirtyAndSave();
            layoutControls();
        }));
    }

    private void doReset() {
        // After confirmation, restores default entries, syncs with the loader, clears selection
        // and list scroll, saves, and reloads every widget value from the config.
        field_146297_k.func_147108_a(new GuiConfirm(this, tr("hudmodlist.gui.resetTitle"),
                tr("hudmodlist.gui.resetMsg"), confirmed -> {
            if (!confirmed) {
                return;
            }
            cfg().resetEntries();
            ModListManager.get().syncWithLoader();
            this.selectedId = "";
            this.listScroll = 0;
            dirtyAndSave();
            syncFromConfig();
            layoutControls();
        }));
    }

    private void doRescan() {
        // Runs at once without a confirm dialog; the number of added entries is only written to
        // the log.
        int added = ModListManager.get().syncWithLoader();
        dirtyAndSave();
        layoutControls();
        HudModList.log().info("重新扫描完成，新增 " + added + " 个条目");
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

}
