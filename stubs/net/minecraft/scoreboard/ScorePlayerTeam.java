// Stand-in for the game's ScorePlayerTeam: a team with a name prefix and a colour.
package net.minecraft.scoreboard;

import net.minecraft.util.EnumChatFormatting;

public class ScorePlayerTeam {
    private String prefix = "";
    private EnumChatFormatting chatFormat = EnumChatFormatting.RESET;

    /** formatPlayerName: the team's prefix before the name, or the name alone for no team. */
    public static String func_96667_a(ScorePlayerTeam team, String name) {
        return team == null ? name : team.prefix + name;
    }

    /** setNamePrefix */
    public void func_96666_b(String prefix) {
        this.prefix = prefix;
    }

    public EnumChatFormatting func_178775_l() {
        return chatFormat;
    }

    public void func_178774_a(EnumChatFormatting format) {
        this.chatFormat = format;
    }
}
