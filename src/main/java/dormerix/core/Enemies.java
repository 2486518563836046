/*
 * Manages one enemy that, after a countdown, crosses the play area sideways at a height 100 to 599
 * units below the view's top, then waits again. It appears only once Player.distance is past 2000
 * and lives remain; Player asks touches for hits.
 */
package dormerix.core;

import dormerix.game.MathUtil;
import dormerix.menu.GameStats;

public final class Enemies {
    private boolean active;
    private float x, y, direction;
    private int timer;

    public void reset() {
        active = false;
        timer = 4000;
    }

    public void update(int ms) {
        if (active) {
            x += direction * 0.15f * ms;
            active = x > -40.0f && x < 520.0f;
        }
        else if ((timer -= ms) <= 0 && Player.distance > 2000 && GameStats.lives > 0) {
            active = true;
            // The next wait is 3000 to 6999 ms, counted only while inactive.
            timer = 3000 + MathUtil.randomInt(4000);
            direction = MathUtil.randomInt(2) == 0 ? -1.0f : 1.0f;
            x = direction > 0 ? -30.0f : 510.0f;
            y = GameState.cameraY + 100.0f + MathUtil.randomInt(500);
        }
    }

    boolean touches(float px, float py) {
        return active && Math.abs(px - x) < 50.0f && Math.abs(py - y) < 45.0f;
    }

    public void paint() {
        if (active) {
            Camera.fill(0xc02060, x, y - 20.0f, 60.0f, 40.0f);
        }
    }
}
