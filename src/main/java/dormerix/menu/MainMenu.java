/*
 * Shows the title menu with play, high-score, credits and exit entries, labelled from the text
 * table in the chosen language. Play resets GameState, shows the in-game layer, sets Game.state to
 * 4, marks the game running and starts the game music. The high-score menu is linked back to this
 * menu as its parent.
 */
package dormerix.menu;

import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class MainMenu extends BaseMenu {
    public MainMenu() {
        this.drawFrame = false;
        this.items = new String[] {
                Game.texts.getText(Settings.language, "TID_PLAY"),
                Game.texts.getText(Settings.language, "TID_HIGHSCORE"),
                Game.texts.getText(Settings.language, "TID_CREDITS"),
                Game.texts.getText(Settings.language, "TID_EXIT"),
        };
        this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, null, null);
    }

    public final boolean onConfirm() {
        if (selected == 0) {
            GameState.reset();
            Menu.show(new GameScreen());
            Game.state = 4;
            GameState.running = true;
            Game.playGameMusic();
        } else if (selected == 1) {
            HighScoreMenu scores = new HighScoreMenu();
            scores.link(this);
            Menu.show(scores);
        } else if (selected == 2) {
            Menu.show(new CreditsMenu(false, 0, false, this));
        } else {
            Menu.show(new ExitConfirmMenu());
        }
        return true;
    }
}
