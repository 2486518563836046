/*
 * The game-over dialog with the new-high-score header instead.
 */
package dormerix.screens;

public final class HighScoreScreen extends GameOverScreen {
    public HighScoreScreen() {
        super("TID_NEW_HIGHSCORE");
    }
}
