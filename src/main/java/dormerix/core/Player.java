/*
 * Moves the player character each update through steering with wrap-around, then gravity or the
 * rocket's fixed climb, then landings, camera following, height and score tracking, and life loss.
 * World y grows downward, so height climbed is -worldY, and the static distance holds the best
 * height of the run for Enemies and the score. A negative GameState.distance is a restart request
 * that the next update consumes.
 */
package dormerix.core;

import dormerix.menu.GameStats;

public final class Player {
    static final int COLOR = 0x30e030;
    static final int BONUS = 50;
    private static final float GRAVITY = 0.0025f;
    private static final float JUMP = -1.2f;
    private static final float SPRING = -1.7f;
    private static final float ROCKET = -1.5f;
    public static int distance;
    public float worldX, worldY;
    public int lane;
    private float vy;
    private int invulnerable, frame;

    public void spawn(int lane, float x, float y) {
        this.lane = lane;
        worldX = x;
        worldY = y;
        vy = 0.0f;
    }

    public void update(int ms) {
        // A restart respawns the player at x 240, y 0 already jumping, and sets the request back
        // to 0 so this runs only once.
        if (GameState.distance < 0) {
            spawn(0, 240.0f, 0.0f);
            vy = JUMP;
            invulnerable = 0;
            distance = 0;
            GameStats.levelId = 1;
            GameState.distance = 0;
        }
        // A lane of -1 marks a lost game; the player stays frozen until the next restart.
        if (lane < 0) {
            return;
        }
        if (invulnerable > 0) {
            invulnerable -= ms;
        }
        worldX += GameState.steer * 0.4f * ms;
        // Leaving one side of the 480-wide area brings the player back in from the other side.
        if (worldX < 0.0f) {
            worldX += 480.0f;
        }
        else if (worldX >= 480.0f) {
            worldX -= 480.0f;
        }
        float prevY = worldY;
        boolean rocket = GameState.mode == 1 && GameState.modeTimer > 0;
        // While the rocket mode runs, the rising speed is fixed and landings are not checked.
        vy = rocket ? ROCKET : vy + GRAVITY * ms;
        worldY += vy * ms;
        if (!rocket) {
            collide(prevY);
        }
        // The camera only follows upward and keeps the player at least 350 units below the view's
        // top.
        if (worldY - 350.0f < GameState.cameraY) {
            GameState.cameraY = worldY - 350.0f;
        }
        if (-worldY > distance) {
            distance = (int) -worldY;
            // Level 1 is below 5000, level 2 is below 15000, and level 3 is anything higher.
            GameStats.levelId = distance < 5000 ? 1 : distance < 15000 ? 2 : 3;
        }
        // Example: distance 12345 and 4 pickups give 1234 + 200 = 1434; the text is rebuilt only
        // when the number changes.
        int score = distance / 10 + BONUS * HighScores.pickupCount;
        if (score != GameStats.score) {
            GameStats.score = score;
            GameStats.scoreText = String.valueOf(score);
        }
        // Falling 1600 units below the view's top costs a life. Outside the rocket mode, so does a
        // spawner target near the body's centre or contact with the enemy.
        if (worldY - GameState.cameraY >= 1600.0f) {
            loseLife(true);
        }
        else if (!rocket && (ObstacleSpawner.hasTargetNear(worldX, worldY - 25.0f) || GameState.enemies.touches(worldX, worldY - 25.0f))) {
            loseLife(false);
        }
    }

    // walks the spawner's sprites (ordered by decreasing y) from the head at the higher position down past the feet
    private void collide(float prevY) {
        // At most 8 sprites are checked; the s.y <= top test ends the walk if the lookup stops
        // advancing.
        float top = Math.min(prevY, worldY) - 50.0f;
        for (int n = 0; n < 8; n++) {
            Sprite s = ObstacleSpawner.spriteAtY(top);
            if (s == null || s.y <= top || s.y > Math.max(prevY, worldY) + 40.0f) {
                break;
            }
            top = s.y;
            float dx = Math.abs(s.x - worldX);
            // Types 3, 5 and 6 are collected when within 40 units sideways and their top is above
            // the feet.
            if (s.type == 3 || s.type == 5 || s.type == 6) {
                if (dx < 40.0f && s.y - s.getHeight() < worldY) {
                    collect(s);
                }
            }
            else if (s.type != 7 && vy > 0 && dx < 50.0f && prevY <= s.y && worldY >= s.y) {
                worldY = s.y;
                // Type 2 bounces at -1.7 instead of -1.2, both scaled by Sprite.speedMultiplier.
                vy = (s.type == 2 ? SPRING : JUMP) * Sprite.speedMultiplier;
                if (s.type == 4) {
                    // Sprite.paint stops drawing the sprite once its hitCount reaches 3.
                    s.hitCount++;
                }
                return;
            }
        }
        // the floor is solid only while it is in view
        if (vy > 0 && prevY <= Ground.TOP && worldY >= Ground.TOP && Ground.TOP < GameState.cameraY + 800.0f) {
            worldY = Ground.TOP;
            vy = JUMP * Sprite.speedMultiplier;
        }
    }

    private void collect(Sprite s) {
        // Type 5 starts mode 1 for 3000 ms and type 6 starts mode 2 for 8000 ms.
        if (s.type == 3) {
            HighScores.pickupCount++;
            GameStats.combo++;
            Effects.add(s.x, s.y - s.getHeight());
        }
        else {
            GameState.setMode(s.type - 4, s.type == 5 ? 3000 : 8000);
        }
        // after setMode: the rocket's clearActive resets hitCount
        s.hitCount = 3;
    }

    private void loseLife(boolean fell) {
        // A fall always costs a life; other hits are ignored during the 1500 ms of
        // invulnerability.
        if (!fell && invulnerable > 0) {
            return;
        }
        GameStats.lives--;
        GameStats.combo = 0;
        if (GameStats.lives <= 0) {
            lane = -1;
            // the spawner's restart reads it before the next game starts
            distance = 0;
            GameState.startEnding(false);
        }
        else if (fell) {
            // A fall that leaves lives puts the player at the view's bottom edge with a
            // spring-strength jump.
            worldY = GameState.cameraY + 800.0f;
            vy = SPRING;
        }
        else {
            invulnerable = 1500;
        }
    }

    public void advance() {
        frame++;
    }

    public void paint() {
        // While invulnerable the player blinks, shown for four frames and hidden for the next
        // four.
        if (lane >= 0 && (invulnerable <= 0 || (frame & 4) == 0)) {
            Camera.fill(COLOR, worldX, worldY - 50.0f, 40.0f, 50.0f);
        }
    }
}
