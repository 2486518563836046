/*
 * Keeps the HUD texts prepared and draws them in the two side margins beside the playfield. reset
 * loads the localized score label, and refresh rebuilds the score, lives and seconds strings from
 * GameStats and GameState. update compares the shown values with the current ones each frame and
 * re-prepares the text only when one has changed. paint draws only while a game is running.
 */
package dormerix.core;

import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.graphics.ImageDrawer;
import dormerix.graphics.ImageLoader;
import dormerix.menu.GameStats;
import dormerix.system.Settings;

public final class Hud {
    private static String label, score, lives, seconds;
    private static String shownScore;
    private static int shownLives, shownSeconds;

    public static void initialize() {
        // Loads the marker image into Camera.image, not into a field of this class.
        Camera.image = ImageLoader.load("/gameplay/marker.png");
    }

    public static void reset() {
        label = Game.texts.getText(Settings.language, "TID_SCORE");
        refresh();
    }

    public static void refresh() {
        shownScore = GameStats.scoreText;
        shownLives = GameStats.lives;
        shownSeconds = secondsLeft();
        score = Game.font.prepareText(shownScore);
        lives = Game.font.prepareText("x" + shownLives);
        seconds = Game.font.prepareText(String.valueOf(shownSeconds));
    }

    private static int secondsLeft() {
        // Rounds up to whole seconds: modeTimer 1500 gives (1500 + 999) / 1000 = 2, 1000 gives 1,
        // 1 gives 1, and 0 gives 0. It is 0 when no mode is active.
        return GameState.mode >= 1 ? (GameState.modeTimer + 999) / 1000 : 0;
    }

    // scoreText is a new string whenever the score changes
    public static void update(int ms) {
        // The score check compares string references.
        if (shownScore != GameStats.scoreText || shownLives != GameStats.lives || shownSeconds != secondsLeft()) {
            refresh();
        }
    }

    public static void paint() {
        if (!GameState.running) {
            return;
        }
        int h = Game.font.getHeight();
        // left is the centre of the left margin and right the centre between the playfield's right
        // edge and the screen edge. With Camera.x 88, scale 0.3 and a 320 wide screen: left = 44,
        // and the playfield ends at 88 + 144 = 232, so right = (232 + 320) / 2 = 276.
        int left = (int) Camera.x / 2;
        int right = (int) (Camera.x + 480.0f * GameState.scale + Game.screenWidth) / 2;
        ImageDrawer.setColor(Player.COLOR);
        ImageDrawer.fillRect(right - 6, 8, 12, 15);
        if (GameState.mode >= 1) {
            // Mode 1 uses the rocket color and any other mode the super jump color from
            // Sprite.COLORS.
            ImageDrawer.setColor(Sprite.COLORS[GameState.mode == 1 ? 5 : 6]);
            ImageDrawer.fillRect(right - 6, 32 + h, 12, 12);
        }
        ImageDrawer.setColor(0xffffff);
        TextRenderer.drawString(label, left, 8, Graphics.HCENTER | Graphics.TOP, 0);
        TextRenderer.drawString(score, left, 8 + h, Graphics.HCENTER | Graphics.TOP, 0);
        TextRenderer.drawString(lives, right, 25, Graphics.HCENTER | Graphics.TOP, 0);
        if (GameState.mode >= 1) {
            TextRenderer.drawString(seconds, right, 46 + h, Graphics.HCENTER | Graphics.TOP, 0);
        }
    }
}
