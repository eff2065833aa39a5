/*
 * Draws the mod list over the finished HUD each frame and can take over drawing of the sidebar
 * scoreboard so it is not covered by the list. The Pre handler for ElementType.ALL decides on a
 * takeover, clears GuiIngameForge.renderObjective and records the objective, and the Post handler
 * renders the list through StyleRenderer, uses the returned bounding box to place the scoreboard,
 * and restores the flag. The two handlers share objectiveTaken, objectiveSaved,
 * savedRenderObjective and objectiveRef, so they depend on Pre running before Post in the same
 * frame.
 */
package com.dorvoria.hudmodlist.client;

import com.dorvoria.hudmodlist.HudModList;
import com.dorvoria.hudmodlist.client.gui.GuiModList;
import com.dorvoria.hudmodlist.client.render.Draw;
import com.dorvoria.hudmodlist.client.render.ScoreboardOverlay;
import com.dorvoria.hudmodlist.client.render.StyleRenderer;
import com.dorvoria.hudmodlist.config.HudStyle;
import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.config.ScoreboardMode;
import com.dorvoria.hudmodlist.core.DisplayEntry;
import com.dorvoria.hudmodlist.core.ModListManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraftforge.client.GuiIngameForge;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * HUD 绘制：订阅 RenderGameOverlayEvent.Post(ElementType.ALL)，画在原版 HUD 之上。
 * 按配置缩放并锚定左右两侧，支持 animation（展开动画）。
 * 开启计分板模式时，接管原版计分板并按 HUD 包围盒重新定位。
 */
@SideOnly(Side.CLIENT)
public class HudOverlayHandler {

    /** 面板从 0→1 的展开时长(ms) */
    private static final float ANIM_MS = 220f;

    /** 面板与计分板之间的间距 */
    private static final int GAP = 6;

    /**
     * Start time of the current showing. It is reset only when wasEnabled goes from false to true,
     * so the expand animation replays after the list is disabled and re-enabled, not after it is
     * merely hidden.
     */
    private long shownAt = 0L;
    private boolean wasEnabled = false;

    // 记分板接管：在 Pre(ElementType.ALL) 里关闭 GuiIngameForge.renderObjective，
    // 在 Post 里自行绘制到新位置后还原原值。
    // objectiveTaken 标记本帧是否确实接管了计分板，restoreRenderObjective 的守卫避免对我们没动过的标志瞎操作。
    private boolean objectiveTaken = false;
    /**
     * Becomes true on the first takeover and is never cleared, so after that restoring depends on
     * objectiveTaken alone.
     */
    private boolean objectiveSaved = false;
    private boolean savedRenderObjective = true;
    private ScoreObjective objectiveRef;

    @SubscribeEvent
    public void onPreOverlay(RenderGameOverlayEvent.Pre event) {
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;

        // 清上一帧残留标志
        restoreRenderObjective();
        objectiveTaken = false;
        objectiveRef = null;

        ModListConfig cfg = HudModList.config;
        if (cfg == null) return;

        // 模式为 OFF：完全让位给原版计分板
        if (cfg.getScoreboardMode() == ScoreboardMode.OFF) return;
        if (!GuiIngameForge.renderObjective) return; // 其他模组已主动关闭原版计分板，我们也不抢绘制

        Minecraft mc = Minecraft.func_71410_x();
        if (!shouldDrawHud(mc, cfg)) return;
        // 按住 Tab 列表键时不接管
        if (mc.field_71474_y != null && mc.field_71474_y.field_74321_H != null
                && mc.field_71474_y.field_74321_H.func_151470_d()) return;

        ScoreObjective objective = ScoreboardOverlay.currentObjective(mc);
        if (objective == null) return; // 这一帧没东西画，就不抢原版计分板

        // 我们要自绘，原版得让路。存一份原值，绘制后还原
        savedRenderObjective = GuiIngameForge.renderObjective;
        objectiveSaved = true;
        GuiIngameForge.renderObjective = false;
        objectiveTaken = true;
        objectiveRef = objective;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;

        ModListConfig cfg = HudModList.config;
        Minecraft mc = Minecraft.func_71410_x();

        // 用于记分板定位的本帧 HUD 包围盒；HUD 未画出时为 null
        int[] rect = null;
        try {
            // Everything sits inside try/finally so each early return below still reaches the
            // scoreboard drawing and flag restore, with rect left null on those paths.
            if (cfg == null || !cfg.enabled) {
                wasEnabled = false;
                return;
            }
            if (!shouldDrawHud(mc, cfg)) return;

            List<DisplayEntry> entries = ModListManager.get().getHudEntries(Draw.measurer(mc.field_71466_p));
            // With no entries and no title nothing is drawn and the animation clock is not
            // started.
            if (entries.isEmpty() && !cfg.showTitle) return;

            long now = System.currentTimeMillis();
            if (!wasEnabled) { shownAt = now; wasEnabled = true; }
            // animT rises linearly from 0 to 1 over ANIM_MS: 110 ms after showing gives 110 / 220
            // = 0.5, and anything past 220 ms is clamped to 1; with animation off it is 1 from the
            // first frame.
            float animT = cfg.animation ? Math.min(1f, (now - shownAt) / ANIM_MS) : 1f;
            // Milliseconds wrap every 600000 before converting, so timeSec cycles through 0 to
            // just under 600 seconds instead of growing with the clock.
            float timeSec = (float) (now % 600000L / 1000.0);

            ScaledResolution res = event.resolution;
            if (res == null) return;
            int sw = res.func_78326_a();
            int sh = res.func_78328_b();

            // A non-positive scale falls back to 1; drawObjective applies the same rule so both
            // agree on the list's drawn size.
            float scale = cfg.scale <= 0.0f ? 1.0f : cfg.scale;
            GlStateManager.func_179094_E();
            if (scale != 1.0f) {
                // Scaling happens about x = ox so the anchored edge stays put: with a
                // right-anchored list on a 400-wide screen ox is 400, the right edge stays at 400
                // and content shrinks toward it. y is always scaled about 0.
                int ox = cfg.isRight() ? sw : 0;
                GlStateManager.func_179109_b(ox, 0f, 0f);
                GlStateManager.func_179152_a(scale, scale, 1f);
                GlStateManager.func_179109_b(-ox, 0f, 0f);
            }
            GlStateManager.func_179147_l();
            // 进入时显式复位白色 tint
            GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
            try {
                rect = StyleRenderer.render(mc.field_71466_p, cfg, entries, 0, 0, sw, sh, timeSec, animT);
            } finally {
                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
                GlStateManager.func_179121_F();
            }
        } finally {
            // 无论 HUD 是否画出，都绘制接管的计分板并还原原版标志。
            if (objectiveTaken) {
                try {
                    drawObjective(mc, cfg, event, rect);
                } catch (Throwable t) {
                    // Errors are logged and swallowed, and the flag restore still runs afterwards.
                    HudModList.log().error("绘制计分板失败: " + t.toString());
                } finally {
                    restoreRenderObjective();
                }
            }
        }
    }

    /**
     * 绘制接管的计分板。rect 为本帧 HUD 包围盒（缩放前坐标）；为 null 时计分板画在原版位置。
     * 否则按模式选位：OVER 原版位置；LEFT 优先 HUD 左侧；BELOW 优先 HUD 下方；
     * 其余模式仅在原版位置与 HUD 重叠时才移到左侧或下方。放不下时退回原版位置。
     */
    private void drawObjective(Minecraft mc, ModListConfig cfg,
                               RenderGameOverlayEvent.Post event, int[] rect) {
        ScoreObjective objective = objectiveRef;
        ScaledResolution res = event.resolution;
        if (mc == null || cfg == null || objective == null || res == null
                || mc.field_71466_p == null) return;
        int sw = res.func_78326_a();
        int sh = res.func_78328_b();

        int[] size = ScoreboardOverlay.measure(mc.field_71466_p, objective);
        int w = size[0], h = size[1];
        if (w <= 0 || h <= 0) return;

        ScoreboardMode mode = cfg.getScoreboardMode();

        int offX = cfg.scoreboardOffsetX;
        int offY = cfg.scoreboardOffsetY;

        // Without a list box the scoreboard goes to the vanilla position plus the configured
        // offsets, whatever the mode.
        if (rect == null) {
            int[] pos = ScoreboardOverlay.vanillaPos(res, w, h, rowsOf(objective));
            place(mc.field_71466_p, objective, pos[0] + offX, pos[1] + offY, w, h, sw, sh);
            return;
        }

        float scale = cfg.scale <= 0.0f ? 1.0f : cfg.scale;
        // rect 是缩放前坐标；退让判定基于实际占用 = 标称 * 缩放
        int rx = cfg.isRight() ? Math.round(sw - (sw - rect[0]) * scale) : Math.round(rect[0] * scale);
        int ry = Math.round(rect[1] * scale);
        int rw = Math.round(rect[2] * scale);
        int rh = Math.round(rect[3] * scale);

        // NEON style widens the gap from 6 to 10.
        int gap = GAP + (cfg.getStyle() == HudStyle.NEON ? 4 : 0);
        boolean right = cfg.isRight();
        int[] leftPos = { rx - gap - w, ry };
        int[] belowPos = { right ? rx + rw - w : rx, ry + rh + gap };
        int[] vanilla = ScoreboardOverlay.vanillaPos(res, w, h, rowsOf(objective));

        final int M = 2;
        // A candidate counts as free only if the scoreboard stays at least M = 2 pixels inside the
        // screen on the sides it can overflow: left of the list it can run off the left or bottom
        // edge, below the list off the bottom or either side.
        boolean leftFree = leftPos[0] >= M && leftPos[1] + h <= sh - M;
        boolean belowFree = belowPos[1] + h <= sh - M && belowPos[0] >= M && belowPos[0] + w <= sw - M;

        int[] go;
        if (mode == ScoreboardMode.OVER) {
            go = vanilla;
        } else if (mode == ScoreboardMode.LEFT) {
            // 左侧优先；放不下时退到下方，再退回原版位置
            go = leftFree ? leftPos : (belowFree ? belowPos : vanilla);
        } else if (mode == ScoreboardMode.BELOW) {
            // 下方优先；放不下时退到左侧，再退回原版位置
            go = belowFree ? belowPos : (leftFree ? leftPos : vanilla);
        } else { // AUTO
            // The vanilla spot is compared with the scaled list box; AUTO moves the scoreboard
            // only when the two actually overlap.
            boolean vanillaBlock = overlaps(rx, ry, rw, rh, vanilla[0], vanilla[1], w, h);
            if (!vanillaBlock) {
                go = vanilla;                       // 不遮压就不移动
            } else {
                go = leftFree ? leftPos : (belowFree ? belowPos : vanilla);
            }
        }
        // 落点绘制：先复位白色 tint，防前面样式的调色泄漏
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        // Offsets are added after the position is chosen, so they can push it back over the list;
        // place then only keeps it on screen.
        place(mc.field_71466_p, objective, go[0] + offX, go[1] + offY, w, h, sw, sh);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    private static void place(FontRenderer fr, ScoreObjective objective,
                              int x, int y, int w, int h, int sw, int sh) {
        // Clamps to a 2-pixel margin, e.g. sw 400 and w 120 keep x within 2..278. Math.max keeps
        // the upper bound at least 2, so a scoreboard wider than the screen sits at x = 2.
        x = Draw.clamp(x, 2, Math.max(2, sw - 2 - w));
        y = Draw.clamp(y, 2, Math.max(2, sh - 2 - h));
        ScoreboardOverlay.render(fr, objective, x, y);
    }

    private static boolean overlaps(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        // Strict comparisons, so boxes that only touch at an edge do not count as overlapping.
        return ax < bx + bw && bx < ax + aw && ay < by + bh && by < ay + ah;
    }

    /** 统计目标的分数行数，最多 15 行。 */
    private static int rowsOf(ScoreObjective objective) {
        try {
            int n = 0;
            for (Score ignored : objective.func_96682_a().func_96534_i(objective)) n++;
            return Math.min(n, 15);
        } catch (Throwable t) {
            // Any failure while reading the scores yields 0 rows.
            return 0;
        }
    }

    /** 还原原版计分板可见性。与 onPreOverlay 的写对应；标记守卫防止误复原。 */
    private void restoreRenderObjective() {
        // Writes back only when this handler cleared the flag, leaving a value set by other code
        // untouched.
        if (objectiveTaken && objectiveSaved) {
            GuiIngameForge.renderObjective = savedRenderObjective;
        }
        objectiveTaken = false;
        objectiveRef = null;
    }

    /** 可见性条件：仅在游戏中且 HUD 可见时显示。 */
    private static boolean shouldDrawHud(Minecraft mc, ModListConfig cfg) {
        // Returns false when any of the client fields it reads is null, so callers can use those
        // fields afterwards without their own checks.
        if (mc == null || mc.field_71439_g == null || mc.field_71466_p == null
                || mc.field_71474_y == null) return false;
        // 我们自己的 GUI 打开时不画
        if (mc.field_71462_r instanceof GuiModList) return false;
        // 原版 F1：HUD 全隐，我们同步隐藏
        if (mc.field_71474_y.field_74319_N) return false;
        // debug（F3）界面打开时按配置隐藏
        if (cfg.hideOnDebug && mc.field_71474_y.field_74330_P) return false;
        return true;
    }
}
