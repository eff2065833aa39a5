// Stand-in for the game's GlStateManager: the matrix calls go to GL11's stand-in, the others do
// nothing, as there is no GL context here.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class GlStateManager {
    public static void func_179094_E() { GL11.glPushMatrix(); }
    public static void func_179121_F() { GL11.glPopMatrix(); }
    public static void func_179109_b(float x, float y, float z) { GL11.glTranslatef(x, y, z); }
    public static void func_179152_a(float x, float y, float z) { GL11.glScalef(x, y, z); }
    public static void func_179147_l() { }
    public static void func_179131_c(float red, float green, float blue, float alpha) { }
}
