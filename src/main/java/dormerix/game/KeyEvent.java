/*
 * Holds one key code and whether it was a press.
 */
package dormerix.game;

public final class KeyEvent {
    public int code;
    public boolean pressed;

    public KeyEvent(int code, boolean pressed) {
        this.code = code;
        this.pressed = pressed;
    }
}
