/*
 * Drives the real menus by key presses in one emulator session started with the German JAD. The
 * tests share that session, so each one ends on the main menu for the next. They cover the
 * main-menu entries and back, the pause menu with its continue, restart and quit confirmations,
 * and the game-over screen leading back to the main menu.
 */
package dormerix;

import static dormerix.Emulator.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.core.GameState;
import dormerix.core.HighScores;
import dormerix.game.Game;
import dormerix.game.GameCanvas;
import dormerix.menu.AbortGameMenu;
import dormerix.menu.CreditsMenu;
import dormerix.menu.ExitConfirmMenu;
import dormerix.menu.GameScreen;
import dormerix.menu.HighScoreMenu;
import dormerix.menu.MainMenu;
import dormerix.menu.Menu;
import dormerix.menu.QuitConfirmMenu;
import dormerix.screens.GameOverScreen;
import dormerix.screens.Popup;
import dormerix.system.Application;
import dormerix.ui.MenuScreen;

public class MenuFlowTest {
    @BeforeClass
    public static void toMainMenu() throws Exception {
        start("--propertiesjad", new java.io.File("src/test/resources/de.jad").getAbsolutePath());
        // The first FIRE answers the sound prompt and the second leaves the title screen.
        key(FIRE);
        key(FIRE);
        waitForMenu(MainMenu.class);
    }

    /**
     * Presses DOWN item times and then FIRE, once the main menu is current.
     */
    private static void choose(int item) throws Exception {
        waitForMenu(MainMenu.class);
        for (int i = 0; i < item; i++) {
            key(DOWN);
        }
        key(FIRE);
    }

    @Test
    public void mainMenuEntriesAndBack() throws Exception {
        choose(1);
        waitForMenu(HighScoreMenu.class);
        key(RIGHT_SOFT);
        waitForMenu(MainMenu.class);
        // The main menu keeps its selection after a return, so one more DOWN reaches the next
        // entry.
        key(DOWN);
        key(FIRE);
        waitForMenu(CreditsMenu.class);
        key(RIGHT_SOFT);
        waitForMenu(MainMenu.class);
        key(DOWN);
        key(FIRE);
        waitForMenu(ExitConfirmMenu.class);
        key(RIGHT_SOFT);
        waitForMenu(MainMenu.class);
        assertTrue(Game.running);
        // Resets to the main menu directly so the next test starts there whatever this one left.
        Game.showMainMenu();
    }

    @Test
    public void pauseMenuContinueRestartAndQuit() throws Exception {
        // With controlsHint set to 1, the game opens on a hint popup that keeps it paused until
        // FIRE closes it.
        HighScores.controlsHint = 1;
        choose(0);
        waitForMenu(Popup.class);
        assertEquals(4, Game.state);
        assertTrue(GameState.paused);
        key(FIRE);
        waitForMenu(GameScreen.class);
        assertFalse(GameState.paused);
        ((GameCanvas) Application.canvas).keyPressed(FIRE);
        Thread.sleep(100);
        assertEquals(0, GameState.steer);
        ((GameCanvas) Application.canvas).keyReleased(FIRE);

        key(RIGHT_SOFT);
        waitForMenu(MenuScreen.class);
        assertTrue(GameState.paused);
        key(FIRE);
        waitForMenu(GameScreen.class);
        assertFalse(GameState.paused);

        // RIGHT_SOFT opens the pause menu, DOWN selects Restart and FIRE opens its confirmation;
        // cancelling that returns to a pause menu that is still paused.
        key(RIGHT_SOFT);
        key(DOWN);
        key(FIRE);
        waitForMenu(AbortGameMenu.class);
        key(RIGHT_SOFT);
        waitForMenu(MenuScreen.class);
        assertTrue(GameState.paused);
        key(FIRE);
        waitForMenu(AbortGameMenu.class);
        // Confirming the restart goes back to a running, unpaused game.
        key(LEFT_SOFT);
        waitForMenu(GameScreen.class);
        assertTrue(GameState.running);
        assertFalse(GameState.paused);

        key(RIGHT_SOFT);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        waitForMenu(QuitConfirmMenu.class);
        key(RIGHT_SOFT);
        waitForMenu(MenuScreen.class);
        key(FIRE);
        waitForMenu(QuitConfirmMenu.class);
        // Confirming the quit ends the game and reaches the main menu, with Game.state 3.
        key(LEFT_SOFT);
        waitForMenu(MainMenu.class);
        assertEquals(3, Game.state);
        assertFalse(GameState.running);
    }

    @Test
    public void endOfGameShowsTheScoreThenTheMainMenu() throws Exception {
        HighScores.controlsHint = 0;
        choose(0);
        waitForMenu(GameScreen.class);
        // Ends the game at once instead of playing until it is lost.
        GameState.startEnding(false);
        waitFor(() -> Menu.current() instanceof GameOverScreen);
        assertFalse(GameState.running);
        key(FIRE);
        waitForMenu(MainMenu.class);
        assertEquals(3, Game.state);
    }
}
