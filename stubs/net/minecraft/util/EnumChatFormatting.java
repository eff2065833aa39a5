// Stand-in for the game's EnumChatFormatting: the chat colours and formats, written as a section
// sign and their code.
package net.minecraft.util;

public enum EnumChatFormatting {
    BLACK('0', 0), DARK_BLUE('1', 1), DARK_GREEN('2', 2), DARK_AQUA('3', 3), DARK_RED('4', 4),
    DARK_PURPLE('5', 5), GOLD('6', 6), GRAY('7', 7), DARK_GRAY('8', 8), BLUE('9', 9), GREEN('a', 10),
    AQUA('b', 11), RED('c', 12), LIGHT_PURPLE('d', 13), YELLOW('e', 14), WHITE('f', 15),
    OBFUSCATED('k', -1), BOLD('l', -1), STRIKETHROUGH('m', -1), UNDERLINE('n', -1), ITALIC('o', -1),
    RESET('r', -1);

    private final char code;
    private final int colorIndex;

    EnumChatFormatting(char code, int colorIndex) {
        this.code = code;
        this.colorIndex = colorIndex;
    }

    public int func_175746_b() {
        return colorIndex;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
