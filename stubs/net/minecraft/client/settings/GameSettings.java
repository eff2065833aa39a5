// Stand-in for the game's GameSettings: the options the mod reads and the key bindings.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    /** keyBindings */
    public KeyBinding[] field_74324_K = new KeyBinding[0];
    /** keyBindPlayerList */
    public KeyBinding field_74321_H = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    /** hideGUI */
    public boolean field_74319_N;
    /** showDebugInfo */
    public boolean field_74330_P;
    /** guiScale, 0 = auto */
    public int field_74335_Z;
}
