/*
 * Implements Forge's IModGuiFactory so GuiModList is the mod's main configuration screen class.
 * initialize does no setup, and the factory offers an empty set of runtime option categories and
 * no handler for any category.
 */
package com.dorvoria.hudmodlist.client.gui;

import java.util.Collections;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Tells Forge to use our mod list screen as this mod's config screen.
 */
@SideOnly(Side.CLIENT)
public class GuiFactory implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraftInstance) {
        // Nothing to do.
    }

    @Override
    public Class<? extends GuiScreen> mainConfigGuiClass() {
        return GuiModList.class;
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return Collections.emptySet();
    }

    @Override
    public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element) {
        // No categories are offered, so every lookup yields null.
        return null;
    }
}
