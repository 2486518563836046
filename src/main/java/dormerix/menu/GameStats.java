/*
 * Holds static counters for the running game; Player keeps score and scoreText in step.
 */
package dormerix.menu;

public final class GameStats {
    public static int distance;
    public static int score;
    public static String scoreText = "0";
    public static int lives;
    public static int combo;
    public static int levelId;
}
