// Stand-in for the game's Minecraft: the one client instance, its state and its screen switching.
// No window, no sound.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static Minecraft theMinecraft;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p;
    public GameSettings field_71474_y = new GameSettings();
    public int field_71443_c;
    public int field_71440_d;
    private final SoundHandler soundHandler = new SoundHandler();

    /** Host: the game, with its display size in pixels and its font; it becomes the instance. */
    public Minecraft(int displayWidth, int displayHeight, FontRenderer font) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        this.field_71466_p = font;
        theMinecraft = this;
    }

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }
}
