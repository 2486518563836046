/*
 * Checks high-score storage. Scores, the controls-hint flag and a key-typed code are saved when
 * Game.shutdown runs, and they come back from HighScores.load after an in-memory reset. Typing
 * *100# empties the table.
 */
package dormerix;

import static dormerix.Emulator.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.core.HighScores;
import dormerix.game.Game;
import dormerix.system.RecordStorage;

public class RecordsTest {
    @BeforeClass
    public static void startEmulator() throws Exception {
        start("--propertiesjad", new java.io.File("src/test/resources/de.jad").getAbsolutePath());
    }

    @Test
    public void scoresAndAnAchievementWrittenAtExitAreReadAtTheNextStart() throws Exception {
        HighScores.add(700, "2");
        HighScores.add(300, "1");
        HighScores.controlsHint = 0;
        // Typing 203# unlocks the fourth of the seven achievements, as the assertion below shows.
        for (char c : "203#".toCharArray()) {
            key(c);
        }
        Game.shutdown();

        // Resetting first, and setting controlsHint to 1, means the values checked can only have
        // come from storage.
        HighScores.reset();
        HighScores.controlsHint = 1;
        HighScores.load();
        assertEquals(700, HighScores.scores[0]);
        assertEquals("1", HighScores.names[1]);
        assertEquals(0, HighScores.controlsHint);
        // The Achievements record holds one boolean per achievement, read in order.
        DataInputStream achievements = RecordStorage.openForReading("Achievements").getInputStream();
        boolean[] unlocked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            unlocked[i] = achievements.readBoolean();
        }
        assertArrayEquals(new boolean[] {false, false, false, true, false, false, false}, unlocked);
    }

    @Test
    public void code100ClearsTheHighScores() throws Exception {
        HighScores.add(500, "1");
        for (char c : "*100#".toCharArray()) {
            key(c);
        }
        assertEquals(0, HighScores.scores[0]);
    }
}
