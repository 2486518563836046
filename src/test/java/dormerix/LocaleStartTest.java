package dormerix;

import static dormerix.Emulator.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import dormerix.menu.Menu;
import dormerix.system.Settings;
import dormerix.ui.SoundPromptScreen;

public class LocaleStartTest {
    @Test
    public void jadLocaleSkipsTheLanguageScreen() throws Exception {
        start("--propertiesjad", new File("src/test/resources/de.jad").getAbsolutePath());
        assertTrue(Menu.current() instanceof SoundPromptScreen);
        assertEquals(2, Settings.language);
    }
}
