/*
 * Draws the screen for a play area 480 world units wide that starts at screen x and is scaled by
 * GameState.scale. paint darkens the screen to the left and right of that area, and fill is the
 * helper the game objects draw their world rectangles through.
 */
package dormerix.core;

import dormerix.game.Game;
import dormerix.graphics.Image;
import dormerix.graphics.ImageDrawer;

public final class Camera {
    public static float x, y;
    public static Image image;

    public static void paint() {
        float right = x + 480.0f * GameState.scale;
        ImageDrawer.setColor(0x101018);
        ImageDrawer.fillRect(0, 0, x, Game.screenHeight);
        ImageDrawer.fillRect(right, 0, Game.screenWidth - right, Game.screenHeight);
    }

    // fills a world rectangle given by its centre x and top y, cut to the play area's width
    static void fill(int rgb, float cx, float top, float w, float h) {
        float left = Math.max(cx - w / 2, 0.0f);
        float right = Math.min(cx + w / 2, 480.0f);
        // World y is measured from GameState.cameraY: a y equal to cameraY lands on screen row y,
        // and each unit below it adds scale pixels.
        float sy = y + (top - GameState.cameraY) * GameState.scale;
        // Nothing is drawn when clipping leaves no width or the rectangle lies wholly above or
        // below the screen.
        if (right <= left || sy > Game.screenHeight || sy + h * GameState.scale < 0) {
            return;
        }
        ImageDrawer.setColor(rgb);
        ImageDrawer.fillRect(x + left * GameState.scale, sy, (right - left) * GameState.scale, h * GameState.scale);
    }
}
