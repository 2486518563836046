/*
 * Starts without a language in the JAD at 640x480 and walks, by keys, through the language screen,
 * the sound prompt, the title and the main menu. It checks the layout numbers, that the third
 * language (index 2) gives German texts, and that declining sound leaves it off.
 */
package dormerix;

import static dormerix.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.core.Camera;
import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.menu.MainMenu;
import dormerix.system.Settings;
import dormerix.ui.LanguageScreen;
import dormerix.ui.SoundPromptScreen;
import dormerix.ui.TitleScreen;

public class StartTest {
    @Test
    public void languageThenSoundThenTitleThenMainMenu() throws Exception {
        startSized("640", "480");
        // An 800-high view fitted to 480 pixels gives 0.6; the 480-wide field becomes 288, leaving
        // (640 - 288) / 2 = 176.
        assertEquals(0.6f, GameState.scale, 0.001f);
        assertEquals(176.0f, Camera.x, 0.01f);
        assertEquals(0.0f, Camera.y, 0.01f);
        waitForMenu(LanguageScreen.class);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        waitForMenu(SoundPromptScreen.class);
        assertEquals(2, Settings.language);
        assertEquals("Ton einschalten?", Game.texts.getText(Settings.language, "TID_ENABLE_SOUND"));
        // The right soft key declines the sound prompt.
        key(RIGHT_SOFT);
        waitForMenu(TitleScreen.class);
        assertFalse(Settings.soundOn);
        // Even a letter key leaves the title screen.
        key('g');
        waitForMenu(MainMenu.class);
        assertTrue(Game.isMainMenu());
    }
}
