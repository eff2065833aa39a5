// Stand-in for the game's GuiTextField: one line of text with a length limit, a cursor, the editing
// keys and focus by click. It draws nothing itself.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean focused;
    private boolean canLoseFocus = true;

    /**
     * The id and font are dropped here; the game's field keeps them.
     */
    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) func_146180_a(text);
    }

    public void func_146180_a(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
        cursor = text.length();
    }

    public String func_146179_b() {
        return text;
    }

    /** setEnableBackgroundDrawing: this field draws nothing, background or not. */
    public void func_146185_a(boolean enabled) {
    }

    public void func_146195_b(boolean isFocused) {
        focused = isFocused;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public void func_146205_d(boolean canLose) {
        canLoseFocus = canLose;
    }

    public void func_146202_e() {
        cursor = text.length();
    }

    public int func_146198_h() {
        return cursor;
    }

    /** updateCursorCounter: the blink counter of a cursor that is not drawn here. */
    public void func_146178_a() {
    }

    /**
     * Has no selection, clipboard shortcuts or word-wise moves and deletes, which the game's field
     * handles with Shift and Ctrl.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) return false;
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1);
                return true;
            case Keyboard.KEY_LEFT:
                cursor = Math.max(0, cursor - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            case Keyboard.KEY_HOME:
                cursor = 0;
                return true;
            case Keyboard.KEY_END:
                cursor = text.length();
                return true;
            default:
                if (typedChar < 32 || typedChar == 127 || typedChar == '\u00a7') return false;
                if (text.length() < maxLength) {
                    text = text.substring(0, cursor) + typedChar + text.substring(cursor);
                    cursor++;
                }
                return true;
        }
    }

    public void func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        // Only sets focus and ignores the button; the game's field also puts the cursor at the
        // clicked character on a left click inside.
        if (canLoseFocus) func_146195_b(inside);
    }
}
