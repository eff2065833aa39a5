// Stand-in for the game's ScorePlayerTeam: a team with a colour. Nothing here gives a team a name
// prefix or suffix, so a player's name shows as it is.
package net.minecraft.scoreboard;

import net.minecraft.util.EnumChatFormatting;

public class ScorePlayerTeam {
    private EnumChatFormatting chatFormat = EnumChatFormatting.RESET;

    /** formatPlayerName: prefix + name + suffix, which here is the name alone. */
    public static String func_96667_a(ScorePlayerTeam team, String name) {
        return name;
    }

    public EnumChatFormatting func_178775_l() {
        return chatFormat;
    }

    public void func_178774_a(EnumChatFormatting format) {
        this.chatFormat = format;
    }
}
