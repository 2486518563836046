/*
 * Shows the end-of-game dialog with a header text and the final score from GameStats; confirming
 * returns to the main menu and its music. Subclasses pass a different header id.
 */
package dormerix.screens;

import dormerix.game.Game;
import dormerix.menu.DialogMenu;
import dormerix.menu.GameStats;
import dormerix.system.DialogLayout;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public class GameOverScreen extends DialogMenu {
    public GameOverScreen() {
        this("TID_GAME_OVER");
    }

    protected GameOverScreen(String header) {
        // The width leaves marginX free on both sides.
        super(DialogLayout.marginX, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.marginX, DialogLayout.height, false);
        this.setText(Game.texts.getText(Settings.language, header) + "+ +" + Game.texts.getText(Settings.language, "TID_SCORE") + ": " + GameStats.scoreText);
        this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, null, null);
    }

    public final boolean onConfirm() {
        Game.showMainMenu();
        Game.playStateMusic();
        return true;
    }
}
