// Stand-in for the game's IScoreObjectiveCriteria: what an objective counts; the sidebar reads
// none of it, so a host may pass null for a plain (dummy) objective.
package net.minecraft.scoreboard;

public interface IScoreObjectiveCriteria {
}
