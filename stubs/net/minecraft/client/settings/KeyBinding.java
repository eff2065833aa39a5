// Stand-in for the game's KeyBinding: key code, press count and held state, fed by key code from
// the host as the game does on each key event.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();

    private int keyCode;
    private boolean pressed;
    private int pressTime;

    /** The description and category name the binding in the controls screen, which is not here. */
    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    public int func_151463_i() {
        return keyCode;
    }

    /** setKeyCode, as the controls screen does when the player binds the key. */
    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }

    /** isPressed: takes one counted press. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    /** The binding the game finds for a key code: the last one made for it. */
    private static KeyBinding lookup(int keyCode) {
        if (keyCode == 0) return null;
        for (int i = ALL.size() - 1; i >= 0; i--) {
            if (ALL.get(i).keyCode == keyCode) return ALL.get(i);
        }
        return null;
    }

    public static void func_74510_a(int keyCode, boolean pressed) {
        KeyBinding kb = lookup(keyCode);
        if (kb != null) kb.pressed = pressed;
    }

    public static void func_74507_a(int keyCode) {
        KeyBinding kb = lookup(keyCode);
        if (kb != null) kb.pressTime++;
    }
}
