/*
 * Test helper. startSized boots MicroEmulator headless on a daemon thread with a resizable screen
 * of the given size, in-memory record storage and any extra arguments; start uses 320x240. It
 * blocks until Game.running is true and GameState.ground is set. key sends a press and a release
 * straight to the canvas and then waits 150 ms for the game loop. waitFor polls a condition every
 * 20 ms for up to 10 seconds.
 */
package dormerix;

import java.util.concurrent.Callable;

import dormerix.game.Game;
import dormerix.game.GameCanvas;
import dormerix.menu.Menu;
import dormerix.system.Application;

/** Starts the real MIDlet in MicroEmulator with no window and drives it through the canvas's keys. */
public final class Emulator {
    /**
     * Key codes as the canvas receives them; the soft keys use the -6 and -7 that Platform keeps
     * for handsets other than Motorola and Siemens.
     */
    public static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public static void start(String... extra) throws Exception {
        startSized("320", "240", extra);
    }

    public static void startSized(String width, String height, String... extra) throws Exception {
        String[] args = {"--appclassloader", "system", "--rms", "memory", "--resizableDevice", width, height,
                "dormerix.system.Application"};
        String[] all = new String[args.length + extra.length];
        System.arraycopy(args, 0, all, 0, args.length);
        System.arraycopy(extra, 0, all, args.length, extra.length);
        Thread thread = new Thread(() -> org.microemu.app.Headless.main(all));
        // As a daemon, the emulator thread does not keep the test JVM running after the tests
        // finish.
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> Game.running && dormerix.core.GameState.ground != null);
    }

    public static void key(int code) throws Exception {
        ((GameCanvas) Application.canvas).keyPressed(code);
        ((GameCanvas) Application.canvas).keyReleased(code);
        Thread.sleep(150);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // The current menu is named in the failure because most waits are for a menu
                // change.
                throw new AssertionError("timed out; current menu: " + Menu.current());
            }
            Thread.sleep(20);
        }
    }

    public static void waitForMenu(Class<?> type) throws Exception {
        waitFor(() -> type.isInstance(Menu.current()));
    }
}
