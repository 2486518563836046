/*
 * Acts as the in-game menu layer: it draws nothing, reports that it does not block the scene, and
 * opens the menu screen on a right soft key press.
 */
package dormerix.menu;

import dormerix.game.Game;
import dormerix.game.KeyEvent;
import dormerix.ui.MenuScreen;

public final class GameScreen extends Menu {
    public final void draw() {
    }

    public final boolean onKey(KeyEvent event) {
        if (event.pressed && event.code == Game.softKeyRight) {
            Menu.show(new MenuScreen());
            return true;
        }
        return false;
    }

    public final boolean blocksScene() {
        return false;
    }
}
