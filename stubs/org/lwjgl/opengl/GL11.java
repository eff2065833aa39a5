// Stand-in for LWJGL 2's GL11: there is no GL context here. The model-view matrix is kept, for its
// translations and scales only, so that where text lands can be read back; the other calls do nothing.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

public class GL11 {
    public static final int GL_SCISSOR_TEST = 0x0C11;
    public static final int GL_MODELVIEW_MATRIX = 0x0BA6;

    /** scale x, scale y, translation x, translation y */
    private static float[] matrix = {1f, 1f, 0f, 0f};
    private static final Deque<float[]> STACK = new ArrayDeque<float[]>();

    public static void glEnable(int cap) { }
    public static void glDisable(int cap) { }
    public static void glScissor(int x, int y, int width, int height) { }

    public static void glPushMatrix() {
        STACK.push(matrix.clone());
    }

    public static void glPopMatrix() {
        matrix = STACK.pop();
    }

    public static void glTranslatef(float x, float y, float z) {
        matrix[2] += matrix[0] * x;
        matrix[3] += matrix[1] * y;
    }

    public static void glScalef(float x, float y, float z) {
        matrix[0] *= x;
        matrix[1] *= y;
    }

    /** The model-view matrix, column by column. */
    public static void glGetFloat(int pname, FloatBuffer params) {
        float[] m = new float[16];
        m[0] = matrix[0];
        m[5] = matrix[1];
        m[10] = 1f;
        m[12] = matrix[2];
        m[13] = matrix[3];
        m[15] = 1f;
        params.duplicate().put(m);
    }
}
