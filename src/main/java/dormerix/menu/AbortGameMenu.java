/*
 * Confirmation dialog for abandoning the current game. Confirming resets GameState, shows a new
 * GameScreen, sets Game.state to 4 and marks the game as running.
 */
package dormerix.menu;

import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.system.DialogLayout;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class AbortGameMenu extends DialogMenu {
  public AbortGameMenu() {
    super(DialogLayout.marginX, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.marginX, DialogLayout.height, false);
    this.clear();
    this.setText(Game.texts.getText(Settings.language, "ABORT_GAME_TEXT"));
    this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, SoftKeyIcons.cancel, SoftKeyIcons.cancelSelected);
  }

  /**
   * Without a parent menu, the dialog stays open and reports cancel as unhandled.
   */
  public final boolean onCancel() {
    if (this.parent != null) {
      this.closed = true;
      return true;
    } else {
      return false;
    }
  }

  public final boolean onConfirm() {
    GameState.reset();
    Menu.show(new GameScreen());
    Game.state = 4;
    GameState.running = true;
    this.closed = true;
    // Confirm is always reported as handled and closes the dialog.
    return true;
  }
}
