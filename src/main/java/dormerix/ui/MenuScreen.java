/*
 * Pause menu with Continue, Restart and Main menu items. Constructing it or activating it again
 * sets GameState.paused, and leaving through Continue or the cancel key clears the flag and shows
 * a new GameScreen. Restart and Main menu open AbortGameMenu or QuitConfirmMenu linked with this
 * screen as parent. A message line above the items defaults to the localized paused text.
 */
package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.menu.AbortGameMenu;
import dormerix.menu.BaseMenu;
import dormerix.menu.GameScreen;
import dormerix.menu.Menu;
import dormerix.menu.QuitConfirmMenu;
import dormerix.system.DialogLayout;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class MenuScreen extends BaseMenu {
    private String message;

    public MenuScreen() {
        this.drawBackground = false;
        this.x = DialogLayout.marginX;
        this.y = DialogLayout.top;
        // The box is centred by keeping marginX on both sides.
        this.width = Game.screenWidth - 2 * DialogLayout.marginX;
        this.height = DialogLayout.height;
        this.items = new String[] {
                Game.texts.getText(Settings.language, "TID_CONTINUE"),
                Game.texts.getText(Settings.language, "TID_RESTART"),
                Game.texts.getText(Settings.language, "TID_MAIN_MENU"),
        };
        this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, SoftKeyIcons.back, SoftKeyIcons.backSelected);
        this.setMessage(null);
        // Pausing at construction stops the game before the menu is first shown.
        GameState.paused = true;
    }

    public final void setMessage(String message) {
        this.message = message != null ? message : Game.texts.getText(Settings.language, "TID_PAUSED");
    }

    public final void activate() {
        super.activate();
        // Re-pauses when the menu becomes active again, such as on return from a confirmation
        // menu.
        GameState.paused = true;
    }

    public final void paintContent() {
        // The message is drawn 4 pixels below the box top in the white that BaseMenu.paint leaves
        // set; the items are still centred over the whole box.
        TextRenderer.drawString(message, x + width / 2, y + 4, Graphics.HCENTER | Graphics.TOP, 0);
        super.paintContent();
    }

    public final boolean onConfirm() {
        Menu next = null;
        if (selected == 0) {
            // Continue does the same as the cancel key: it unpauses and returns to the game.
            return onCancel();
        } else if (selected == 1) {
            next = new AbortGameMenu();
        } else {
            next = new QuitConfirmMenu();
        }
        // The child gets this menu as its parent, so cancelling it comes back to the pause menu.
        next.link(this);
        Menu.show(next);
        return true;
    }

    public final boolean onCancel() {
        GameState.paused = false;
        Menu.show(new GameScreen());
        return true;
    }
}
