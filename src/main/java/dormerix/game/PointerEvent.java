/*
 * Holds one pointer position and its type, as queued by EventQueue.pushPointer.
 */
package dormerix.game;

public final class PointerEvent {
    public int x;
    public int y;
    // 1 pressed or dragged, 0 released
    public int type;

    public PointerEvent(int x, int y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }
}
