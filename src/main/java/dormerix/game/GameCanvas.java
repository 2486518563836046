/*
 * Turns device key and pointer callbacks into EventQueue entries that Game.update consumes later.
 * Key input is dropped while Game.inputLocked is set, and key and pointer presses are ignored
 * while the screen is portrait. Letter keys are mapped to keypad digits so that a keyboard acts
 * like a keypad. Negative direction codes are mapped fully only in the main menu or while paused.
 * The inherited held flags are set for each direction that is mapped.
 */
package dormerix.game;

import dormerix.core.GameState;
import dormerix.graphics.ImageDrawer;
import dormerix.system.AppCanvas;
import dormerix.menu.KeyHandler;

public final class GameCanvas extends AppCanvas {
    // upper/lower case character codes of the top letter row
    private static final int[] qwertyKeys = new int[] {
            81, 113, 87, 119, 69, 101, 82, 114, 84, 116,
            89, 121, 85, 117, 73, 105, 79, 111, 80, 112,
    };
    // upper/lower case character codes of the bottom letter row, then ',' and '.'
    private static final int[] zxcvKeys = new int[] {
            90, 122, 88, 120, 67, 99, 86, 118, 66, 98,
            78, 110, 77, 109, 44, 46,
    };
    private static final int[] asdfKeys = new int[] {65, 97, 83, 115, 68, 100, 70, 102};
    private static final int[] hjklKeys = new int[] {72, 104, 74, 106, 75, 107, 76, 108};
    /**
     * Step counts handed out one at a time by takePendingLeft and takePendingRight; zero means
     * nothing is pending.
     */
    private static int pendingLeft = 0;
    private static int pendingRight = 0;

    /**
     * Decrements and returns true only while a step is pending, e.g. 2 pending steps give true,
     * true, then false.
     */
    public static boolean takePendingLeft() {
        if (pendingLeft == 0) {
            return false;
        }
        pendingLeft--;
        return true;
    }

    public static boolean takePendingRight() {
        if (pendingRight == 0) {
            return false;
        }
        pendingRight--;
        return true;
    }

    /**
     * Stores the canvas size in Game and gives this canvas's Graphics to ImageDrawer as its
     * drawing target.
     */
    public GameCanvas() {
        Game.screenHeight = getHeight();
        Game.screenWidth = getWidth();
        ImageDrawer.setGraphics(super.getGraphics());
    }

    @Override
    public final void keyReleased(int keyCode) {
        if (!Game.inputLocked) {
            handleKey(keyCode, false);
        }
    }

    @Override
    public final void keyPressed(int keyCode) {
        if (!Game.inputLocked) {
            handleKey(keyCode, true);
        }
    }

    /**
     * Portrait mode ignores every key; releases are also passed to KeyHandler before mapping,
     * while presses are not.
     */
    private void handleKey(int keyCode, boolean pressed) {
        if (Game.isPortrait()) {
            return;
        }
        if (!pressed) {
            KeyHandler.handleKey(keyCode);
        }
        // Soft keys keep their raw codes, so handlers can compare them with Game.softKeyLeft and
        // Game.softKeyRight.
        if (keyCode == Game.softKeyLeft || keyCode == Game.softKeyRight) {
            EventQueue.pushKey(keyCode, pressed);
        } else if (keyCode == 116) { // 't'
            EventQueue.pushKey(KEY_NUM2, pressed);
            upHeld = pressed;
        } else if (keyCode == 98) { // 'b'
            EventQueue.pushKey(KEY_NUM8, pressed);
            downHeld = pressed;
        } else if (keyCode == 102) { // 'f'
            EventQueue.pushKey(KEY_NUM4, pressed);
            leftHeld = pressed;
        } else if (keyCode == 104) { // 'h'
            EventQueue.pushKey(KEY_NUM6, pressed);
            rightHeld = pressed;
        } else if (keyCode == 103) { // 'g'
            EventQueue.pushKey(KEY_NUM5, pressed);
        } else if (keyCode == 114) { // 'r'
            EventQueue.pushKey(KEY_NUM1, pressed);
        } else if (keyCode == 121 || keyCode == 122) { // 'y' or 'z'
            EventQueue.pushKey(KEY_NUM3, pressed);
        } else if (keyCode == 118) { // 'v'
            EventQueue.pushKey(KEY_NUM7, pressed);
        } else if (keyCode == 110) { // 'n'
            EventQueue.pushKey(KEY_NUM9, pressed);
        } else if (Game.isMainMenu() || GameState.paused) {
            if (keyCode == -1) {
                EventQueue.pushKey(KEY_NUM2, pressed);
                upHeld = pressed;
            } else if (keyCode == -2) {
                EventQueue.pushKey(KEY_NUM8, pressed);
                downHeld = pressed;
            } else if (keyCode == -3) {
                EventQueue.pushKey(KEY_NUM4, pressed);
                leftHeld = pressed;
            } else if (keyCode == -4) {
                EventQueue.pushKey(KEY_NUM6, pressed);
                rightHeld = pressed;
            } else if (keyCode == -5) {
                EventQueue.pushKey(KEY_NUM5, pressed);
            }
        } else if (keyCode == -3) {
            EventQueue.pushKey(KEY_NUM4, pressed);
            leftHeld = pressed;
        } else if (keyCode == -4) {
            EventQueue.pushKey(KEY_NUM6, pressed);
            rightHeld = pressed;
        } else if (keyCode == -5) {
            EventQueue.pushKey(KEY_NUM5, pressed);
        }
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        if (Game.isPortrait()) {
            return;
        }
        // The third argument is 1 for a press or drag and 0 for a release.
        EventQueue.pushPointer(x, y, 1);
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        EventQueue.pushPointer(x, y, 1);
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        if (Game.isPortrait()) {
            return;
        }
        EventQueue.pushPointer(x, y, 0);
    }
}
