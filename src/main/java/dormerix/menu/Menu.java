/*
 * Serves as the base for every screen layer. One static slot holds the shown menu and another a
 * pending one, and show replaces the current menu without keeping history. next returns the parent
 * set by link, and isFinished reports closed. activate clears closed and unpauses the game, and
 * the default hooks do nothing, ignore pointers and block the scene.
 */
package dormerix.menu;

import dormerix.core.GameState;
import dormerix.game.KeyEvent;
import dormerix.game.PointerEvent;

public abstract class Menu {
    private static Menu current;
    private static Menu pending;
    public Menu parent;
    public boolean closed;

    public static void show(Menu menu) {
        current = menu;
    }

    public static Menu current() {
        return current;
    }

    public static Menu pending() {
        return pending;
    }

    public static void setPending(Menu menu) {
        pending = menu;
    }

    public void link(Menu menu) {
        parent = menu;
    }

    public Menu next() {
        return parent;
    }

    public boolean isFinished() {
        return closed;
    }

    public void activate() {
        closed = false;
        GameState.paused = false;
    }

    public void close() {
    }

    public void prepare() {
    }

    public void tick() {
    }

    public void update(float seconds) {
    }

    public abstract void draw();

    public abstract boolean onKey(KeyEvent event);

    public boolean onPointer(PointerEvent event) {
        return false;
    }

    public boolean blocksScene() {
        return true;
    }
}
