/*
 * Dialog that asks whether to exit: confirming calls Game.stopRunning, and cancelling replaces the
 * dialog with a new MainMenu.
 */
package dormerix.menu;

import dormerix.game.Game;
import dormerix.system.DialogLayout;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class ExitConfirmMenu extends DialogMenu {
  public ExitConfirmMenu() {
    super(DialogLayout.marginX, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.marginX, DialogLayout.height, false);
    this.clear();
    this.setText(Game.texts.getText(Settings.language, "TID_SURE_EXIT"));
    this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, SoftKeyIcons.cancel, SoftKeyIcons.cancelSelected);
  }

  public final boolean onCancel() {
    // Cancel does not just close the dialog; it always shows a new MainMenu, whether or not there
    // is a parent, and reports the key as handled.
    Menu.show(new MainMenu());
    return true;
  }

  public final boolean onConfirm() {
    Game.stopRunning();
    return true;
  }
}
