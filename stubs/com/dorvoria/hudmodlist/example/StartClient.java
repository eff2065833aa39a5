// The start: plays the part of Forge and the game for one short session with HUD Mod List loaded,
// using the stand-ins in stubs/ alone, and prints what the mod draws. Left out of the mod jar.
package com.dorvoria.hudmodlist.example;

import com.dorvoria.hudmodlist.HudModList;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class StartClient {

    /** The game's font, printing each string it is asked to draw while {@code printing}. */
    static class PrintingFont extends FontRenderer {
        boolean printing = true;

        @Override
        public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
            if (printing) System.out.printf("  x=%3d..%3d y=%3d  %s%n", (int) x, (int) x + func_78256_a(text), (int) y, text);
            return super.func_175065_a(text, x, y, color, dropShadow);
        }
    }

    public static void main(String[] args) throws Exception {
        // 1. The game window, a player and a world with a sidebar of three scores.
        PrintingFont font = new PrintingFont();
        Minecraft mc = new Minecraft(854, 480, font);
        mc.field_71439_g = new EntityPlayerSP("Steve");
        Scoreboard board = new Scoreboard();
        ScoreObjective quests = board.func_96535_a("quests", null);
        quests.func_96681_a("Quests");
        board.func_96530_a(1, quests);
        board.func_96529_a("Steve", quests).func_96647_c(12);
        board.func_96529_a("Alex", quests).func_96647_c(7);
        board.func_96529_a("Herobrine", quests).func_96647_c(3);
        mc.field_71441_e = new WorldClient(board);

        // 2. The mods Forge has loaded.
        Loader.instance().setModList(Arrays.asList(
                new DummyModContainer("mcp", "Minecraft Coder Pack", "9.19"),
                new DummyModContainer("FML", "Forge Mod Loader", "8.0.99.99"),
                new DummyModContainer("Forge", "Minecraft Forge", "11.15.1.2318"),
                new DummyModContainer(HudModList.MODID, HudModList.NAME, HudModList.VERSION)));

        // 3. Forge loads the mod.
        File configDir = new File(args.length > 0 ? args[0] : "run/config");
        Loader.instance().loadMod(HudModList.class, configDir);

        // 4. The in-game HUD. The panel slides in over its first 220 ms, so the frame printed is one
        // drawn after that.
        ScaledResolution res = new ScaledResolution(mc);
        font.printing = false;
        hudFrame(res);
        Thread.sleep(250);
        font.printing = true;
        System.out.println("HUD frame, " + res.func_78326_a() + " x " + res.func_78328_b() + " scaled:");
        hudFrame(res);

        // 5. Right Shift, as the game reads a key, then one frame of the screen it opens.
        KeyBinding.func_74510_a(Keyboard.KEY_RSHIFT, true);
        KeyBinding.func_74507_a(Keyboard.KEY_RSHIFT);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        KeyBinding.func_74510_a(Keyboard.KEY_RSHIFT, false);
        System.out.println("Screen " + mc.field_71462_r.getClass().getSimpleName() + ":");
        mc.field_71462_r.func_73863_a(0, 0, 0f);
        Keyboard.addEvent(Keyboard.KEY_ESCAPE, (char) 0, true);
        mc.field_71462_r.func_146269_k();
        System.out.println("Screen after Escape: " + mc.field_71462_r);

        // 6. Where the mod keeps its settings.
        System.out.println("Config saved to " + HudModList.getConfigFile().getAbsolutePath());
    }

    private static void hudFrame(ScaledResolution res) {
        RenderGameOverlayEvent frame = new RenderGameOverlayEvent(0f, res);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(frame, RenderGameOverlayEvent.ElementType.ALL));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(frame, RenderGameOverlayEvent.ElementType.ALL));
    }
}
