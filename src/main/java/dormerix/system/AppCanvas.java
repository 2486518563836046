package dormerix.system;

import dormerix.game.Game;
import dormerix.graphics.ImageDrawer;

public abstract class AppCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable {
    public boolean tHeld = false;
    public boolean bHeld = false;
    public boolean fHeld = false;
    public boolean hHeld = false;
    public boolean suspendRequested = false;
    public boolean skipResume = false;

    protected AppCanvas() {
        super(false);
        setFullScreenMode(true);
    }

    // the emulator gives the canvas a new off-screen buffer when the screen changes size
    protected void sizeChanged(int width, int height) {
        ImageDrawer.setGraphics(getGraphics());
    }

    public final boolean isPaused() {
        return fHeld;
    }

    public final boolean isShowing() {
        return hHeld;
    }

    public final boolean isReady() {
        return tHeld;
    }

    public final boolean isBusy() {
        return bHeld;
    }

    public final void run() {
        Game.initGame();
        if (Game.loadAppData() == 0) {
            Game.stopRunning();
        }
        while (Game.running) {
            // after a resume the screen mode is set again
            if (suspendRequested) {
                suspendRequested = false;
                setFullScreenMode(true);
            }
            long start = System.currentTimeMillis();
            Game.update();
            long wait = 30 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
        Game.shutdown();
        Application.prefs().notifyDestroyed();
    }
}
