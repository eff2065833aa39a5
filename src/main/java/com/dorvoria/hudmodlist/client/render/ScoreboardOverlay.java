package com.dorvoria.hudmodlist.client.render;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws a vanilla-style sidebar scoreboard. Measuring, positioning and
 * rendering all go through {@link #measure(FontRenderer, ScoreObjective)},
 * {@link #vanillaPos} and {@link #render}, so the measured bounds match what
 * is drawn.
 */
@SideOnly(Side.CLIENT)
public final class ScoreboardOverlay {

    /** Sidebar text colour (0x20FFFFFF — dim white with low alpha). */
    private static final int TEXT_COLOR = 0x20FFFFFF;
    /** Per-row background (0x50000000 — translucent black). */
    private static final int ROW_BG = 0x50000000;
    /** Title-bar background (0x60000000). */
    private static final int TITLE_BG = 0x60000000;
    /** At most this many score rows are listed. */
    private static final int MAX_ROWS = 15;

    private ScoreboardOverlay() {}

    /**
     * The sidebar objective: the one for the player's team colour if set, else
     * the standard sidebar (display slot 1). {@code null} with no world or player.
     */
    public static ScoreObjective currentObjective(Minecraft mc) {
        if (mc == null || mc.field_71441_e == null || mc.field_71439_g == null) {
            return null;
        }
        Scoreboard scoreboard = mc.field_71441_e.func_96441_U();
        if (scoreboard == null) {
            return null;
        }
        ScoreObjective objective = null;
        ScorePlayerTeam team = scoreboard.func_96509_i(mc.field_71439_g.func_70005_c_());
        if (team != null) {
            int slot = team.func_178775_l().func_175746_b();
            // A negative slot skips the team lookup and uses the standard sidebar.
            if (slot >= 0) {
                objective = scoreboard.func_96539_a(3 + slot);
            }
        }
        return objective != null ? objective : scoreboard.func_96539_a(1);
    }

    /** The visible, non-hidden score rows the sidebar shows. */
    private static List<Score> visibleScores(ScoreObjective objective) {
        Scoreboard scoreboard = objective.func_96682_a();
        Collection<Score> all = scoreboard.func_96534_i(objective);
        List<Score> filtered = Lists.newArrayList(Iterables.filter(all, new Predicate<Score>() {
            @Override
            public boolean apply(Score score) {
                // Scores with a null name or a name starting with "#" are never listed. The null
                // check must come first, or startsWith would throw.
                return score.func_96653_e() != null && !score.func_96653_e().startsWith("#");
            }
        }));
        if (filtered.size() > MAX_ROWS) {
            // Skipping from the front keeps the last MAX_ROWS scores in the order the scoreboard
            // returned them; with 20 visible scores, 5 are skipped and 15 remain.
            return Lists.newArrayList(Iterables.skip(filtered, filtered.size() - MAX_ROWS));
        }
        return filtered;
    }

    private static String titleOf(ScoreObjective objective) {
        String name = objective.func_96678_d();
        // A null or empty name falls back to func_96679_b.
        return name != null && !name.isEmpty() ? name : objective.func_96679_b();
    }

    /** @return {width, height} of the scoreboard, or {0, 0}. */
    public static int[] measure(FontRenderer fr, ScoreObjective objective) {
        // Returning {0, 0} lets callers position an absent scoreboard without their own null
        // checks.
        if (fr == null || objective == null) {
            return new int[] {0, 0};
        }
        List<Score> scores = visibleScores(objective);
        int contentW = fr.func_78256_a(titleOf(objective));
        for (Score score : scores) {
            ScorePlayerTeam team = objective.func_96682_a().func_96509_i(score.func_96653_e());
            String line = ScorePlayerTeam.func_96667_a(team, score.func_96653_e())
                    + ": " + EnumChatFormatting.RED + score.func_96652_c();
            contentW = Math.max(contentW, fr.func_78256_a(line));
        }
        // Widest line plus 4 pixels of padding; one row per score plus the title.
        return new int[] {contentW + 4, (scores.size() + 1) * fr.field_78288_b + 1};
    }

    /**
     * The top-left that places a scoreboard of the given size flush right,
     * with its bottom edge at {@code screenHeight / 2 + rows * 9 / 3}.
     */
    public static int[] vanillaPos(ScaledResolution res, int width, int height, int rows) {
        int sw = res.func_78326_a();
        int sh = res.func_78328_b();
        // Integer division: 5 rows on a screen 240 high give 120 + 45 / 3 = 135.
        int bottom = sh / 2 + rows * 9 / 3;
        // Subtracting 1 leaves a one-pixel gap at the right screen edge.
        return new int[] {sw - 1 - width, bottom - height};
    }

    /**
     * Renders the sidebar with its top-left at the given coords
     * ({@code x + width} is the right edge).
     */
    public static void render(FontRenderer fr, ScoreObjective objective, int x, int y) {
        if (fr == null || objective == null) {
            return;
        }
        List<Score> scores = visibleScores(objective);
        int width = measure(fr, objective)[0];
        int right = x + width;
        // This must equal y plus the height from measure, so the drawn rows fill exactly the
        // measured box. For example, 3 scores with font height 9 give y + 37.
        int bottom = y + (scores.size() + 1) * fr.field_78288_b + 1;
        int index = 0;
        for (Score score : scores) {
            index++;
            ScorePlayerTeam team = objective.func_96682_a().func_96509_i(score.func_96653_e());
            String name = ScorePlayerTeam.func_96667_a(team, score.func_96653_e());
            String points = EnumChatFormatting.RED + "" + score.func_96652_c();
            // index starts at 1, so the first score sits on the bottom row and later scores stack
            // upward.
            int rowY = bottom - index * fr.field_78288_b;
            Draw.rect(x, rowY, width, fr.field_78288_b, ROW_BG);
            Draw.text(fr, name, x + 2, rowY, TEXT_COLOR, false);
            Draw.textRight(fr, points, right, rowY, TEXT_COLOR, false);
            // The title is drawn only above the topmost row. With no scores the loop never runs,
            // so nothing is drawn, though measure still reports one row of height.
            if (index == scores.size()) {
                String title = titleOf(objective);
                Draw.rect(x, rowY - fr.field_78288_b - 1, width, fr.field_78288_b, TITLE_BG);
                Draw.rect(x, rowY - 1, width, 1, ROW_BG);
                Draw.textCentered(fr, title, x + width / 2, rowY - fr.field_78288_b, TEXT_COLOR, false);
            }
        }
    }
}
