/*
 * Dialog that confirms quitting back to the main menu. Confirming clears the current menu, sets
 * Game.state to 3, clears the paused and running flags, plays the state music and shows the main
 * menu.
 */
package dormerix.menu;

import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.system.DialogLayout;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class QuitConfirmMenu extends DialogMenu {
  public QuitConfirmMenu() {
    super(DialogLayout.marginX, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.marginX, DialogLayout.height, false);
    this.clear();
    this.setText(Game.texts.getText(Settings.language, "TID_SURE_QUIT"));
    this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, SoftKeyIcons.cancel, SoftKeyIcons.cancelSelected);
  }

  public final boolean onConfirm() {
    // Cancel is not overridden here, so DialogMenu's own cancel behaviour applies.
    Menu.show(null);
    Game.state = 3;
    GameState.paused = false;
    GameState.running = false;
    Game.playStateMusic();
    Game.showMainMenu();
    return true;
  }
}
