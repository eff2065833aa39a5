// Stand-in for the game's ScoreObjective: a named objective of a scoreboard.
package net.minecraft.scoreboard;

public class ScoreObjective {
    private final Scoreboard scoreboard;
    private final String name;
    private String displayName;

    /**
     * Keeps no criteria, unlike the game's objective.
     */
    ScoreObjective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public Scoreboard func_96682_a() {
        return scoreboard;
    }

    public String func_96679_b() {
        return name;
    }

    public String func_96678_d() {
        return displayName;
    }

    public void func_96681_a(String name) {
        this.displayName = name;
    }
}
