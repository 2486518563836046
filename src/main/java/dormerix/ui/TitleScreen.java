/*
 * Title screen without a frame. It draws the localized title at one third of the screen height and
 * the press-key prompt at two thirds. Any key press opens the main menu, and returning true even
 * on release keeps all keys away from BaseMenu's soft-key and selection handling.
 */
package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.game.KeyEvent;
import dormerix.game.TextRenderer;
import dormerix.menu.BaseMenu;
import dormerix.system.Settings;

public final class TitleScreen extends BaseMenu {
    public TitleScreen() {
        this.drawFrame = false;
    }

    public final void paintContent() {
        TextRenderer.drawString(Game.texts.getText(Settings.language, "GAME_TITLE"), Game.screenWidth / 2, Game.screenHeight / 3, Graphics.HCENTER | Graphics.TOP, 0);
        TextRenderer.drawString(Game.texts.getText(Settings.language, "TID_PRESS_KEY"), Game.screenWidth / 2, Game.screenHeight * 2 / 3, Graphics.HCENTER | Graphics.TOP, 0);
    }

    public final boolean onKey(KeyEvent event) {
        if (event.pressed) {
            Game.showMainMenu();
        }
        return true;
    }
}
