/*
 * Full-width dialog that shows the localized credits text with only a back soft key; back closes
 * it when it has a parent menu.
 */
package dormerix.menu;

import dormerix.game.Game;
import dormerix.system.DialogLayout;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class CreditsMenu extends DialogMenu {
  public CreditsMenu(boolean flag, int index, boolean option, Menu parentMenu) {
    // The parent menu is passed to the superclass along with the fixed values true, 0 and false.
    super(DialogLayout.marginX, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.marginX, DialogLayout.height, true, 0, false, parentMenu);
    this.clear();
    this.setText(Game.texts.getText(Settings.language, "TID_CREDITS_TEXT"));
    this.setSoftKeys(null, null, SoftKeyIcons.back, SoftKeyIcons.backSelected);
  }

  public final boolean onCancel() {
    if (this.parent != null) {
      this.closed = true;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Confirm is never handled, which matches the empty left soft key set above.
   */
  public final boolean onConfirm() {
    return false;
  }
}
