/*
 * Lets the player pick a language; the chosen index becomes Settings.language, the column offset
 * TextTable reads, and confirming moves on to the sound prompt. The language names are fixed
 * rather than taken from the text table.
 */
package dormerix.ui;

import dormerix.game.Game;
import dormerix.menu.BaseMenu;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class LanguageScreen extends BaseMenu {
    public LanguageScreen() {
        this.drawFrame = false;
        this.items = new String[] {"English", "Français", "Deutsch", "Italiano", "Español", "Português", "Português (BR)"};
        this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, null, null);
    }

    public final boolean onConfirm() {
        Settings.language = selected;
        Game.showSoundPrompt();
        return true;
    }
}
