/*
 * Client proxy that creates and registers two key bindings under one category in preInit, then
 * registers KeyHandler and HudOverlayHandler on the Forge event bus in init; each phase runs the
 * CommonProxy version first.
 */
package com.dorvoria.hudmodlist.client;

import com.dorvoria.hudmodlist.CommonProxy;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    public static KeyBinding keyOpenMenu;
    public static KeyBinding keyToggleHud;

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        keyOpenMenu = new KeyBinding("key.hudmodlist.menu", Keyboard.KEY_RSHIFT, "key.categories.hudmodlist");
        // The toggle key starts with KEY_NONE, so KeyHandler ignores it until the player binds it
        // in controls; the menu key defaults to right shift.
        keyToggleHud = new KeyBinding("key.hudmodlist.toggle", Keyboard.KEY_NONE, "key.categories.hudmodlist");
        ClientRegistry.registerKeyBinding(keyOpenMenu);
        ClientRegistry.registerKeyBinding(keyToggleHud);
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
        MinecraftForge.EVENT_BUS.register(new KeyHandler());
        MinecraftForge.EVENT_BUS.register(new HudOverlayHandler());
    }
}
