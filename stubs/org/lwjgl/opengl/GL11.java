// Stand-in for LWJGL 2's GL11: there is no GL context here, so the calls do nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_SCISSOR_TEST = 0x0C11;

    public static void glEnable(int cap) { }
    public static void glDisable(int cap) { }
    public static void glScissor(int x, int y, int width, int height) { }
}
