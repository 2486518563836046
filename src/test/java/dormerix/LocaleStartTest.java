package dormerix;

import static dormerix.Emulator.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import dormerix.game.Game;
import dormerix.menu.Menu;
import dormerix.system.Application;
import dormerix.system.Settings;
import dormerix.ui.SoundPromptScreen;

public class LocaleStartTest {
    @Test
    public void jadLocaleSkipsTheLanguageScreenAndThePhoneCanSuspendIt() throws Exception {
        start("--propertiesjad", new File("src/test/resources/de.jad").getAbsolutePath());
        assertTrue(Menu.current() instanceof SoundPromptScreen);
        assertEquals(2, Settings.language);

        org.microemu.MIDletAccess phone = org.microemu.MIDletBridge.getMIDletAccess(Application.prefs());
        phone.pauseApp();
        assertTrue(Game.suspended);
        phone.startApp();
        assertFalse(Game.suspended);
        waitFor(() -> !Application.canvas.suspendRequested);
        assertTrue(Game.running);
    }
}
