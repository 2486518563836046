/*
 * Buffers input for the game loop, with key events and pointer events in separate first-in,
 * first-out vectors. nextKey and nextPointer either peek at the head or remove it, and popKey and
 * popPointer drop it. Only the pointer side and the lock flag are synchronized.
 */
package dormerix.game;

import java.util.Vector;

// Filled on the UI thread and drained by Game.update; pointer events that come while it is locked wait for unlock().
public final class EventQueue {
    private static Vector keys = new Vector();
    private static Vector pointers = new Vector();
    private static Vector held = new Vector();
    private static boolean locked = false;

    public static void pushKey(int code, boolean pressed) {
        keys.addElement(new KeyEvent(code, pressed));
    }

    public static synchronized void pushPointer(int x, int y, int type) {
        (locked ? held : pointers).addElement(new PointerEvent(x, y, type));
    }

    public static KeyEvent nextKey(boolean remove) {
        if (keys.isEmpty()) {
            return null;
        }
        // With remove false the event stays at the head, so the next call returns the same event.
        KeyEvent event = (KeyEvent) keys.firstElement();
        if (remove) {
            popKey();
        }
        return event;
    }

    public static void popKey() {
        if (!keys.isEmpty()) {
            keys.removeElementAt(0);
        }
    }

    public static PointerEvent nextPointer(boolean remove) {
        if (pointers.isEmpty()) {
            return null;
        }
        PointerEvent event = (PointerEvent) pointers.firstElement();
        if (remove) {
            popPointer();
        }
        return event;
    }

    public static void popPointer() {
        if (!pointers.isEmpty()) {
            pointers.removeElementAt(0);
        }
    }

    public static synchronized void lock() {
        locked = true;
    }

    public static synchronized void unlock() {
        locked = false;
        // Held events are appended after the pointers already queued, which keeps the order they
        // arrived in.
        for (int i = 0; i < held.size(); i++) {
            pointers.addElement(held.elementAt(i));
        }
        held.removeAllElements();
    }
}
