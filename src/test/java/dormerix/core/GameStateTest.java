/*
 * Exercises GameState directly. Each test starts from a new GameScreen and a reset game advanced
 * by one 30 ms step, and play advances it further in 30 ms updates. Tests pick sprites through
 * ObstacleSpawner.spriteAtY, change their type or x, and check lives, score, pickup counts and
 * bounce counts. They also check the menus shown after a lost life and after the last life.
 */
package dormerix.core;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.Emulator;
import dormerix.menu.GameScreen;
import dormerix.menu.GameStats;
import dormerix.menu.Menu;
import dormerix.screens.GameOverScreen;
import dormerix.screens.HighScoreScreen;
import dormerix.screens.Popup;

/** Runs games through GameState's own calls while the MIDlet's thread stays in the menus (Game.state 3). */
public class GameStateTest {
    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start("--propertiesjad", new java.io.File("src/test/resources/de.jad").getAbsolutePath());
    }

    @Before
    public void newGame() throws InterruptedException {
        // Drops any menu left pending by an earlier test, such as a hint popup, before the game
        // screen is shown.
        Menu.setPending(null);
        Menu.show(new GameScreen());
        Thread.sleep(50);
        // With the hint off, no controls popup pauses the new game.
        HighScores.controlsHint = 0;
        GameState.reset();
        GameState.update(30);
    }

    // moves the sprites that the first jump passes away from the jumper's column
    private static void clearTheWayUp(Sprite keep) {
        // Looks up a sprite every 10 units from y -1 to -590 and moves each one except keep to x
        // 0, so only keep is left in the jumper's column.
        for (float y = -1.0f; y > -600.0f; y -= 10.0f) {
            Sprite sprite = ObstacleSpawner.spriteAtY(y);
            if (sprite != keep) {
                sprite.x = 0.0f;
            }
        }
    }

    private static void play(int ms) {
        // Rounds up to whole 30 ms steps: play(300) runs 10 updates, play(1500) runs 50 and
        // play(2100) runs 70.
        for (int t = 0; t < ms; t += 30) {
            GameState.update(30);
        }
    }

    @Test
    public void aNewGameStartsOnTheFirstPlatform() throws InterruptedException {
        // Sets a far camera and a stale pickup count first, so the assertions show that newGame
        // resets them.
        GameState.cameraY = -5000;
        HighScores.pickupCount = 7;
        newGame();
        assertEquals(3, GameStats.lives);
        assertTrue(GameStats.score < 5);
        assertEquals(0, HighScores.pickupCount);
        assertTrue(Player.distance < 50);
        assertEquals(1, GameStats.levelId);
        assertTrue(GameState.running);
        assertTrue(GameState.distance >= 0);
        assertTrue(GameState.cameraY > -800 && GameState.cameraY < 0);
    }

    @Test
    public void theJumperBouncesOnAPlatformUnderIt() {
        Sprite first = ObstacleSpawner.spriteAtY(-0.5f);
        assertEquals(0.0f, first.y, 0.0f);
        // Type 4 is the crumbling platform; one bounce leaves hitCount at 1, and it stays drawn
        // until hitCount reaches 3.
        first.setType(4);
        clearTheWayUp(first);
        play(1500);
        assertEquals(1, first.hitCount);
        assertEquals(3, GameStats.lives);
        assertTrue(Player.distance > 200);
    }

    @Test
    public void aPickupIsCountedAndTheHintShowsAtFifteen() {
        HighScores.powerup1Hint = 1;
        HighScores.pickupCount = 14;
        Sprite row = ObstacleSpawner.spriteAtY(-100.5f);
        // The lookup at -100.5 finds the row whose top is at y -100, one row above the first
        // platform.
        assertEquals(-100.0f, row.y, 0.0f);
        clearTheWayUp(row);
        // The type and x are set after clearTheWayUp, so this pickup ends up in the jumper's
        // column at x 240.
        row.setType(3);
        row.x = 240.0f;
        play(300);
        assertEquals(15, HighScores.pickupCount);
        // Each of the 15 pickups is worth 50 here, giving 750 plus a tenth of the distance
        // climbed; the fifteenth opens the hint popup, which pauses the game.
        assertEquals(15 * 50 + Player.distance / 10, GameStats.score);
        assertTrue(Menu.pending() instanceof Popup || Menu.current() instanceof Popup);
        assertTrue(GameState.paused);
    }

    @Test
    public void fallingBelowTheViewCostsALife() {
        // Moving cameraY 1100 units, more than the 800-high view, leaves the jumper below the view
        // after one update.
        GameState.cameraY -= 1100;
        GameState.update(30);
        assertEquals(2, GameStats.lives);
        assertTrue(GameState.running);
    }

    @Test
    public void theLastLifeEndsTheGameAndTheScoreIsKept() throws InterruptedException {
        HighScores.reset();
        HighScores.pickupCount = 3;
        GameStats.lives = 1;
        GameState.cameraY -= 1100;
        GameState.update(30);
        assertEquals(0, GameStats.lives);
        // The game keeps running right after the last life is lost and ends within the next 2100
        // ms.
        assertTrue(GameState.running);
        play(2100);
        assertFalse(GameState.running);
        assertEquals(GameStats.score, HighScores.scores[0]);
        // The 3 preset pickups are worth at least 3 × 50 = 150, and the score goes to the first
        // table slot.
        assertTrue(HighScores.scores[0] >= 150);
        assertTrue(Menu.current() instanceof HighScoreScreen);

        // A second lost game, with the first score already in the table, ends on a plain
        // GameOverScreen rather than a HighScoreScreen.
        newGame();
        GameStats.lives = 1;
        GameState.cameraY -= 1100;
        play(2100);
        assertFalse(GameState.running);
        assertTrue(Menu.current() instanceof GameOverScreen && !(Menu.current() instanceof HighScoreScreen));
    }
}
