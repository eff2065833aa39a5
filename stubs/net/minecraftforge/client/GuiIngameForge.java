// Stand-in for Forge's GuiIngameForge: the flag that lets the in-game HUD draw the sidebar.
package net.minecraftforge.client;

public class GuiIngameForge {
    public static boolean renderObjective = true;
}
