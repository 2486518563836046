/*
 * Canvas base that runs the game loop on its own thread. run initializes the game, stops it if
 * loading the app data returns 0, and then calls Game.update about every 30 ms while Game.running
 * is true. When the loop ends, it shuts the game down and asks the MIDlet to be destroyed. The
 * held-direction flags are public fields read through the accessors, and resumed tells the loop to
 * restore full-screen mode.
 */
package dormerix.system;

import dormerix.game.Game;
import dormerix.graphics.ImageDrawer;

public abstract class AppCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable {
    public boolean upHeld = false;
    public boolean downHeld = false;
    public boolean leftHeld = false;
    public boolean rightHeld = false;
    public boolean resumed = false;
    public boolean skipResume = false;

    protected AppCanvas() {
        // False means key events are not suppressed, so keyPressed and keyReleased still receive
        // them.
        super(false);
        setFullScreenMode(true);
    }

    // the emulator gives the canvas a new off-screen buffer when the screen changes size
    protected void sizeChanged(int width, int height) {
        ImageDrawer.setGraphics(getGraphics());
    }

    public final boolean isLeftHeld() {
        return leftHeld;
    }

    public final boolean isRightHeld() {
        return rightHeld;
    }

    public final boolean isUpHeld() {
        return upHeld;
    }

    public final boolean isDownHeld() {
        return downHeld;
    }

    public final void run() {
        Game.initGame();
        if (Game.loadAppData() == 0) {
            Game.stopRunning();
        }
        while (Game.running) {
            // after a resume the screen mode is set again
            if (resumed) {
                resumed = false;
                setFullScreenMode(true);
            }
            long start = System.currentTimeMillis();
            Game.update();
            // Sleeps whatever is left of a 30 ms frame, but at least 5 ms: an update taking 10 ms
            // waits 20 ms, and one taking 28 ms or longer waits 5 ms.
            long wait = 30 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
        Game.shutdown();
        // After shutdown the MIDlet reports itself destroyed, which ends the application from the
        // game thread.
        Application.getInstance().notifyDestroyed();
    }
}
