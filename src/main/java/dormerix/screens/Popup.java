/*
 * Shows a hint dialog sized like the game-over one, with its message set through setMessage and
 * one OK soft key. Its prepare pauses the game, which Menu.activate otherwise clears.
 */
package dormerix.screens;

import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.menu.DialogMenu;
import dormerix.system.DialogLayout;
import dormerix.system.SoftKeyIcons;

public final class Popup extends DialogMenu {
    public Popup() {
        super(DialogLayout.marginX, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.marginX, DialogLayout.height, false);
        this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, null, null);
    }

    public final void setMessage(String message) {
        this.setText(message);
    }

    // keeps the game paused while the hint shows
    public final void prepare() {
        GameState.paused = true;
    }

    public final boolean onConfirm() {
        // Setting closed is what Menu.isFinished reports.
        this.closed = true;
        return true;
    }
}
