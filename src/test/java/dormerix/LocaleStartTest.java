/*
 * Starts the emulator in portrait 240x320 with a German JAD. It checks that the playfield layout
 * uses the swapped 320x240 size, that language 2 is set and the sound prompt shown, and that
 * pausing and restarting the MIDlet through MicroEmulator's access suspends and resumes the game.
 */
package dormerix;

import static dormerix.Emulator.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import dormerix.core.Camera;
import dormerix.core.GameState;
import dormerix.game.Game;
import dormerix.menu.Menu;
import dormerix.system.Application;
import dormerix.system.Settings;
import dormerix.ui.SoundPromptScreen;

public class LocaleStartTest {
    @Test
    public void jadLocaleSkipsTheLanguageScreenAndThePhoneCanSuspendIt() throws Exception {
        startSized("240", "320", "--propertiesjad", new File("src/test/resources/de.jad").getAbsolutePath());
        // started in portrait, the playfield is fitted to the phone turned to 320x240
        assertEquals(0.3f, GameState.scale, 0.001f);
        // An 800-high view fitted to 240 pixels gives a scale of 240 / 800 = 0.3 and fills the
        // height, so Camera.y is 0. The 480-wide field becomes 144 pixels, leaving (320 - 144) / 2
        // = 88 on the left.
        assertEquals(88.0f, Camera.x, 0.01f);
        assertEquals(0.0f, Camera.y, 0.01f);
        assertTrue(Menu.current() instanceof SoundPromptScreen);
        assertEquals(2, Settings.language);

        org.microemu.MIDletAccess phone = org.microemu.MIDletBridge.getMIDletAccess(Application.getInstance());
        phone.pauseApp();
        assertTrue(Game.suspended);
        phone.startApp();
        assertFalse(Game.suspended);
        // Waits until the game loop has seen the resume and restored full-screen mode.
        waitFor(() -> !Application.canvas.resumed);
        assertTrue(Game.running);
    }
}
