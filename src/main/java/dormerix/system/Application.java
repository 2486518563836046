/*
 * MIDlet entry point. The first startApp creates the GameCanvas, shows it and starts its thread,
 * which runs the game loop. Later startApp calls show the same canvas again, re-initialize and
 * resume the game. pauseApp suspends the game and stops the music, destroyApp stops the loop and
 * shuts down, and the two get overloads read application properties with a default.
 */
package dormerix.system;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.game.Game;
import dormerix.game.GameCanvas;

public final class Application extends MIDlet {
    public static AppCanvas canvas;
    private static Application instance;

    public Application() {
        // The instance is kept so code without a MIDlet reference, such as AppCanvas.run, can call
        // notifyDestroyed.
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public String get(String key, String defaultValue) {
        String value = getAppProperty(key);
        return value != null ? value.trim() : defaultValue;
    }

    public boolean get(String key, boolean defaultValue) {
        String value = getAppProperty(key);
        // Only a case-insensitive "true", with spaces trimmed, reads as true; any other present
        // value reads as false.
        return value != null ? value.trim().equalsIgnoreCase("true") : defaultValue;
    }

    protected void startApp() {
        // A null canvas marks the first start; a second start must not create another canvas or
        // loop thread.
        if (canvas == null) {
            canvas = new GameCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        } else {
            Display.getDisplay(this).setCurrent(canvas);
            Game.initGame();
            Game.resume();
        }
    }

    protected void pauseApp() {
        Game.suspend();
        Game.music.stop();
    }

    protected void destroyApp(boolean unconditional) {
        Game.stopRunning();
        Game.shutdown();
    }
}
