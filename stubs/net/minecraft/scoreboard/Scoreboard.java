// Stand-in for the game's Scoreboard: objectives, display slots, scores and teams.
package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final ScoreObjective[] displaySlots = new ScoreObjective[19];
    private final Map<ScoreObjective, Map<String, Score>> scores = new HashMap<ScoreObjective, Map<String, Score>>();
    private final Map<String, ScorePlayerTeam> teams = new HashMap<String, ScorePlayerTeam>();
    private final Map<String, ScorePlayerTeam> teamOfPlayer = new HashMap<String, ScorePlayerTeam>();

    /**
     * A repeated name makes a second objective here; the game throws IllegalArgumentException
     * instead.
     */
    public ScoreObjective func_96535_a(String name, IScoreObjectiveCriteria criteria) {
        ScoreObjective objective = new ScoreObjective(this, name);
        scores.put(objective, new LinkedHashMap<String, Score>());
        return objective;
    }

    public void func_96530_a(int slot, ScoreObjective objective) {
        displaySlots[slot] = objective;
    }

    public ScoreObjective func_96539_a(int slot) {
        return displaySlots[slot];
    }

    /** getValueFromObjective: the player's score, made when absent. */
    public Score func_96529_a(String player, ScoreObjective objective) {
        Map<String, Score> byPlayer = scores.get(objective);
        Score score = byPlayer.get(player);
        if (score == null) {
            score = new Score(player);
            byPlayer.put(player, score);
        }
        return score;
    }

    /** getSortedScores: ascending points; equal points by name, Z first, as the game does. */
    public Collection<Score> func_96534_i(ScoreObjective objective) {
        List<Score> list = new ArrayList<Score>(scores.get(objective).values());
        Collections.sort(list, (a, b) -> a.func_96652_c() != b.func_96652_c()
                ? Integer.compare(a.func_96652_c(), b.func_96652_c())
                : b.func_96653_e().compareToIgnoreCase(a.func_96653_e()));
        return list;
    }

    /**
     * A team name already in use is replaced here, where the game throws IllegalArgumentException.
     */
    public ScorePlayerTeam func_96527_f(String name) {
        ScorePlayerTeam team = new ScorePlayerTeam();
        teams.put(name, team);
        return team;
    }

    public boolean func_151392_a(String player, String teamName) {
        ScorePlayerTeam team = teams.get(teamName);
        if (team == null) return false;
        // The team keeps no member list of its own here, unlike the game's team.
        teamOfPlayer.put(player, team);
        return true;
    }

    public ScorePlayerTeam func_96509_i(String player) {
        return teamOfPlayer.get(player);
    }
}
