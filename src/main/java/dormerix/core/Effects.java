/*
 * Shows one floating bonus label at a time. initialize prepares the "+BONUS" text once, and add
 * places it at world coordinates with a 600 ms timer. While the timer runs, update lifts it and
 * frame draws it with the camera's world-to-screen mapping.
 */
package dormerix.core;

import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.graphics.ImageDrawer;

public final class Effects {
    private static String text;
    private static float x, y;
    private static int timer;

    public static void initialize() {
        text = Game.font.prepareText("+" + Player.BONUS);
        timer = 0;
    }

    static void add(float wx, float wy) {
        x = wx;
        y = wy;
        // A new call moves the single label and restarts its timer, replacing any label still
        // showing.
        timer = 600;
    }

    public static void update(int ms) {
        if (timer > 0) {
            timer -= ms;
            // At 0.1 units per ms over 600 ms, the label rises 60 world units in total.
            y -= 0.1f * ms;
        }
    }

    public static void frame() {
        if (timer > 0) {
            ImageDrawer.setColor(Sprite.COLORS[3]);
            TextRenderer.drawString(text, (int) (Camera.x + x * GameState.scale), (int) (Camera.y + (y - GameState.cameraY) * GameState.scale), Graphics.HCENTER | Graphics.BOTTOM, 0);
        }
    }
}
