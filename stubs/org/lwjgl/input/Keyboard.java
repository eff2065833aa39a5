// Stand-in for LWJGL 2's Keyboard: a queue of key events that the host fills, and the held state
// behind isKeyDown. The real one reads the game window, which there is none of here.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_TAB = 15;
    public static final int KEY_H = 35;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_NUMPADENTER = 156;
    public static final int KEY_HOME = 199;
    public static final int KEY_UP = 200;
    public static final int KEY_LEFT = 203;
    public static final int KEY_RIGHT = 205;
    public static final int KEY_END = 207;
    public static final int KEY_DOWN = 208;
    public static final int KEY_DELETE = 211;

    private static final boolean[] DOWN = new boolean[256];
    private static final Deque<Object[]> QUEUE = new ArrayDeque<Object[]>();
    private static Object[] event;

    /** Host: a key goes down or up, typing the character given (0 for none). */
    public static void addEvent(int key, char character, boolean down) {
        DOWN[key] = down;
        QUEUE.add(new Object[] {key, character, down});
    }

    public static boolean isKeyDown(int key) {
        return DOWN[key];
    }

    public static boolean next() {
        event = QUEUE.poll();
        return event != null;
    }

    public static int getEventKey() {
        return (Integer) event[0];
    }

    public static char getEventCharacter() {
        return (Character) event[1];
    }

    public static boolean getEventKeyState() {
        return (Boolean) event[2];
    }
}
