package com.dorvoria.hudmodlist;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Plays the game's part in tests: an 854 x 480 game (427 x 240 scaled) in a world, Forge's mods and
 * this one loaded through the stand-in Loader, and input as the game hands it on.
 */
public final class TestGame {

    /** One string the mod drew. */
    public static final class Drawn {
        public final String text;
        public final int x, y, right;

        Drawn(String text, int x, int y, int right) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.right = right;
        }
    }

    /** The game's font, recording what is drawn where it lands on the screen. */
    public static final class RecordingFont extends FontRenderer {
        public final List<Drawn> drawn = new ArrayList<Drawn>();

        @Override
        public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
            FloatBuffer m = FloatBuffer.allocate(16);
            GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, m);
            drawn.add(new Drawn(text, Math.round(m.get(12) + m.get(0) * x), Math.round(m.get(13) + m.get(5) * y),
                    Math.round(m.get(12) + m.get(0) * (x + func_78256_a(text)))));
            return super.func_175065_a(text, x, y, color, dropShadow);
        }
    }

    public final Minecraft mc;
    public final RecordingFont font = new RecordingFont();
    public final Scoreboard scoreboard = new Scoreboard();
    public final File configDir;

    private TestGame(File configDir) {
        this.configDir = configDir;
        mc = new Minecraft(854, 480, font);
        mc.field_71439_g = new EntityPlayerSP("Steve");
        mc.field_71441_e = new WorldClient(scoreboard);
    }

    /** Forge's three mods, this one, then the given extra modids. */
    public static void loadedMods(String... extra) {
        List<ModContainer> mods = new ArrayList<ModContainer>(Arrays.asList(
                new DummyModContainer("mcp", "Minecraft Coder Pack", "9.19"),
                new DummyModContainer("FML", "Forge Mod Loader", "8.0.99.99"),
                new DummyModContainer("Forge", "Minecraft Forge", "11.15.1.2318"),
                new DummyModContainer(HudModList.MODID, HudModList.NAME, HudModList.VERSION)));
        for (String id : extra) mods.add(new DummyModContainer(id, id + " mod", "1.0"));
        Loader.instance().setModList(mods);
    }

    /** A new game whose Forge loads the mod with the given config folder. */
    public static TestGame start(File configDir, String... extraMods) throws Exception {
        TestGame game = new TestGame(configDir);
        loadedMods(extraMods);
        Loader.instance().loadMod(HudModList.class, configDir);
        return game;
    }

    public File configFile() {
        return new File(configDir, "hudmodlist.json");
    }

    // ===== HUD =====

    public ScaledResolution resolution() {
        return new ScaledResolution(mc);
    }

    /** The HUD's Pre of ALL, before the game draws its own HUD parts. */
    public void pre() {
        font.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(
                new RenderGameOverlayEvent(0f, resolution()), RenderGameOverlayEvent.ElementType.ALL));
    }

    /** The HUD's Post of ALL; returns what was drawn since pre. */
    public List<Drawn> post() {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(
                new RenderGameOverlayEvent(0f, resolution()), RenderGameOverlayEvent.ElementType.ALL));
        return new ArrayList<Drawn>(font.drawn);
    }

    /** One HUD frame. */
    public List<Drawn> frame() {
        pre();
        return post();
    }

    public static List<String> texts(List<Drawn> drawn) {
        List<String> out = new ArrayList<String>();
        for (Drawn d : drawn) out.add(d.text);
        return out;
    }

    public static Drawn find(List<Drawn> drawn, String text) {
        for (Drawn d : drawn) if (d.text.equals(text)) return d;
        return null;
    }

    // ===== Input, as the game hands it on =====

    /** A key pressed and released in the world: the key bindings, then Forge's key input event. */
    public void pressKey(int keyCode) {
        KeyBinding.func_74510_a(keyCode, true);
        KeyBinding.func_74507_a(keyCode);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        KeyBinding.func_74510_a(keyCode, false);
    }

    /** A key typed on the open screen. */
    public void type(int keyCode, char c) throws Exception {
        Keyboard.addEvent(keyCode, c, true);
        Keyboard.addEvent(keyCode, c, false);
        mc.field_71462_r.func_146269_k();
    }

    public void type(String text) throws Exception {
        for (char c : text.toCharArray()) type(0, c);
    }

    private static int displayX(int x) {
        return x * 2;
    }

    private static int displayY(int y) {
        return (239 - y) * 2;
    }

    /** A left click at a point of the open screen. */
    public void click(int x, int y) throws Exception {
        Mouse.addEvent(displayX(x), displayY(y), 0, true, 0);
        Mouse.addEvent(displayX(x), displayY(y), 0, false, 0);
        mc.field_71462_r.func_146269_k();
    }

    public void click(GuiButton b) throws Exception {
        click(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2);
    }

    /** Press at one point, move to another, release there. */
    public void drag(int x1, int y1, int x2, int y2) throws Exception {
        Mouse.addEvent(displayX(x1), displayY(y1), 0, true, 0);
        Mouse.addEvent(displayX(x2), displayY(y2), -1, false, 0);
        Mouse.addEvent(displayX(x2), displayY(y2), 0, false, 0);
        mc.field_71462_r.func_146269_k();
    }

    /** The wheel turned over a point: positive away from the player. */
    public void wheel(int x, int y, int dWheel) throws Exception {
        Mouse.addEvent(displayX(x), displayY(y), -1, false, dWheel);
        mc.field_71462_r.func_146269_k();
    }

    /** A field of the open screen (or of any object), read as the game's inspector would. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public <T> T screenField(String name) throws Exception {
        return get(mc.field_71462_r, name);
    }
}
