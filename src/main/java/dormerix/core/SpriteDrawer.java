/*
 * Draws a MovingSprite's frame for the current level at its camera-mapped position, skipping it
 * when it lies entirely outside the screen.
 */
package dormerix.core;

import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.graphics.Image;
import dormerix.graphics.ImageDrawer;
import dormerix.menu.GameStats;

public final class SpriteDrawer {
    public static void draw(MovingSprite s, float offset) {
        // Clamping levelId - 1 into 0..2 makes level 1 or lower use frame 0 and every level from 3
        // up use frame 2.
        Image img = s.frames[Math.max(0, Math.min(2, GameStats.levelId - 1))];
        float sy = Camera.y + (s.y + offset) * GameState.scale;
        // sy is tested against the image height, so a sprite partly above the top edge is still
        // drawn.
        if (img == null || sy > Game.screenHeight || sy + img.getHeight() < 0) {
            return;
        }
        ImageDrawer.drawImage(img, (int) (Camera.x + s.x * GameState.scale), (int) sy, Graphics.TOP | Graphics.LEFT);
    }
}
