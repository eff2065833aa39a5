// Stand-in for LWJGL 2's Mouse: a queue of mouse events that the host fills, in display pixels
// from the bottom left. The real one reads the game window, which there is none of here.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private static final Deque<int[]> QUEUE = new ArrayDeque<int[]>();
    private static int[] event;

    /** Host: button -1 with state false is a move; dWheel is the wheel turn (120 a notch). */
    public static void addEvent(int x, int y, int button, boolean state, int dWheel) {
        QUEUE.add(new int[] {x, y, button, state ? 1 : 0, dWheel});
    }

    public static boolean next() {
        event = QUEUE.poll();
        return event != null;
    }

    public static int getEventX() {
        return event[0];
    }

    public static int getEventY() {
        return event[1];
    }

    public static int getEventButton() {
        return event[2];
    }

    public static boolean getEventButtonState() {
        return event[3] != 0;
    }

    public static int getEventDWheel() {
        return event[4];
    }
}
