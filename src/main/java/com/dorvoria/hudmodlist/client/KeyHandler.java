/*
 * Reacts to key input for the two bindings ClientProxy creates. The menu key opens GuiModList when
 * no screen is shown and closes it when it is the current screen, leaving any other screen alone.
 * The toggle key flips config.enabled and writes the config file at once, so the choice persists
 * across restarts.
 */
package com.dorvoria.hudmodlist.client;

import com.dorvoria.hudmodlist.HudModList;
import com.dorvoria.hudmodlist.client.gui.GuiModList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class KeyHandler {

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        if (isPressed(ClientProxy.keyOpenMenu)) {
            // Toggle the menu: open when no screen is shown, close when it is ours
            if (mc.field_71462_r == null) {
                mc.func_147108_a(new GuiModList(null));
            } else if (mc.field_71462_r instanceof GuiModList) {
                mc.func_147108_a(null);
            }
        } else if (isPressed(ClientProxy.keyToggleHud)) {
            HudModList.config.enabled = !HudModList.config.enabled;
            HudModList.saveConfig();
        }
    }

    /**
     * 按键判定：未绑定（keyCode==0）的动作一律跳过。
     */
    private static boolean isPressed(KeyBinding key) {
        // A binding with key code 0, such as the unbound toggle default, is treated as not
        // pressed; the null check covers bindings not yet created.
        return key != null && key.func_151463_i() != 0 && key.func_151468_f();
    }
}
