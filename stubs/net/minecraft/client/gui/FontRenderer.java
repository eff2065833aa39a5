// Stand-in for the game's FontRenderer: every character is 6 wide, a colour code (the section sign
// and the character after it) counts nothing, and drawString draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    private static final int ADVANCE = 6;

    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else w += ADVANCE;
        }
        return w;
    }

    /** trimStringToWidth: the longest start of the text that fits. */
    public String func_78269_a(String text, int width) {
        int i = 0;
        while (i < text.length() && func_78256_a(text.substring(0, i + 1)) <= width) i++;
        return text.substring(0, i);
    }

    /** listFormattedStringToWidth: word wrap. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && func_78256_a(next) > width) {
                    lines.add(line);
                    next = word;
                }
                while (func_78256_a(next) > width && next.length() > 1) {
                    String head = func_78269_a(next, width);
                    if (head.isEmpty()) head = next.substring(0, 1);
                    lines.add(head);
                    next = next.substring(head.length());
                }
                line = next;
            }
            lines.add(line);
        }
        return lines;
    }

    /** drawString: returns the x where the text ends. */
    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        return (int) x + func_78256_a(text) + (dropShadow ? 1 : 0);
    }
}
