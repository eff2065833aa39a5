// Stand-in for the game's WorldClient: the client's world, with its scoreboard.
package net.minecraft.client.multiplayer;

import net.minecraft.scoreboard.Scoreboard;

public class WorldClient {
    private final Scoreboard scoreboard;

    public WorldClient(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard func_96441_U() {
        return scoreboard;
    }
}
