/*
 * A sound prompt built on the message menu: confirming turns sound on and cancelling turns it off,
 * then music starts and the title screen opens.
 */
package dormerix.ui;

import dormerix.game.Game;
import dormerix.graphics.ImageDrawer;
import dormerix.menu.MessageMenu;
import dormerix.system.Settings;

public final class SoundPromptScreen extends MessageMenu {
    public SoundPromptScreen(String title, String text, int style, String imagePrefix, int frameCount, long frameDelay) {
        super(title, text, style, imagePrefix, frameCount);
    }

    public final void paintContent() {
        // Sets white before the inherited painting, so anything it draws without its own colour
        // comes out white.
        ImageDrawer.setColor(0xffffff);
        super.paintContent();
    }

    public final boolean onConfirm() {
        return choose(true);
    }

    public final boolean onCancel() {
        return choose(false);
    }

    private boolean choose(boolean soundOn) {
        // Written before the music call, so the new setting is already in place when that call
        // runs.
        Settings.soundOn = soundOn;
        Game.playStateMusic();
        Game.showTitleScreen();
        return true;
    }
}
