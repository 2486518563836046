/*
 * Holds the whole gameplay state in static fields and drives one run from start to end screen.
 * initialize sizes the play area and builds the parallax layers, ground, enemies and player; reset
 * must follow it, because reset calls into ground and enemies. Each frame, update splits the
 * elapsed ticks into steps of at most 30 and gives them to step. step advances timers, steering,
 * mode and the world objects, and runs the ending countdown. updateFrame then scrolls the
 * backgrounds and draws everything. Calling startEnding starts a 2000-tick countdown that ends on
 * the high-score or game-over screen.
 */
package dormerix.core;

import dormerix.menu.GameStats;
import dormerix.menu.Menu;
import dormerix.graphics.ImageDrawer;
import dormerix.graphics.ImageLoader;
import dormerix.screens.GameOverScreen;
import dormerix.screens.HighScoreScreen;
import dormerix.screens.Popup;
import dormerix.game.Game;
import dormerix.system.Settings;

public final class GameState
{
    public static boolean running;
    public static float frameScroll;
    public static float cameraY;
    public static Ground ground;
    private static Player player;
    public static Enemies enemies;
    private static SpriteList[] backgrounds;
    /**
     * Current special mode. It is -1 when no mode is active, and it is reset to -1 together with
     * modeTimer when the timer runs out.
     */
    public static int mode;
    public static int modeTimer;
    /**
     * Bonus countdown in ticks: 5000 for a long bonus, 1000 for a short one, and -1 once it has
     * expired.
     */
    private static int bonusTimer;
    private static float speedScale;
    /**
     * Distance counter for this class. It stays at -1, and is not advanced, until some caller sets
     * it to 0 or more.
     */
    public static int distance;
    public static int[] lanes;
    /**
     * Steering input: -1 for left, 1 for right, 0 for none.
     */
    public static int steer;
    public static int spawnTimer;
    /**
     * Countdown for the blinking marker drawn near the bottom of the screen. -1 means the marker
     * is off.
     */
    private static int hintTimer;
    /**
     * Factor applied to every tick count before simulation. reset sets it back to 1.
     */
    private static int multiplier;
    /**
     * Smaller of the two ratios of the screen to a 480×800 layout, so the play area fits both
     * ways.
     */
    public static float scale;
    public static boolean paused;
    private static boolean endingStarted;
    private static int endTimer;
    private static int endResult;
    /**
     * Ticks for the current frame after the multiplier is applied. elapsed sums these across the
     * run.
     */
    private static int frameTicks;
    private static int elapsed;
    private static Session session;
    public static boolean active;
    public static boolean interactive;

    public static void initialize()
    {
        // Example: on a 720×1280 screen, scaleW is 1.5 and scaleH is 1.6, so scale is 1.5.
        // Camera.x is then (720-720)/2 = 0, and Camera.y is 1280-1200 = 80, so the play area is
        // centred across and sits on the bottom edge.
        float scaleW = (float)Game.screenWidth / 480.0f;
        float scaleH = (float)Game.screenHeight / 800.0f;
        if (scaleW < scaleH) {
            GameState.scale = scaleW;
        }
        else {
            GameState.scale = scaleH;
        }
        Camera.x = (Game.screenWidth - GameState.scale * 480.0f) / 2.0f;
        Camera.y = Game.screenHeight - GameState.scale * 800.0f;
        ObstacleSpawner.reset();
        Hud.initialize();
        Effects.initialize();
        (GameState.backgrounds = new SpriteList[3])[0] = new SpriteList();
        GameState.backgrounds[0].scale = 0.2f;
        GameState.backgrounds[0].limit = 1200;
        GameState.backgrounds[0].addSprite(120.0f, 100.0f, 250.0f, 1000.0f, "/gameplay/bg_1/bg_2.png", "/gameplay/bg_2/bg_2.png", "/gameplay/bg_3/bg_2.png", 6.0f, 1.0f);
        GameState.backgrounds[1] = new SpriteList();
        GameState.backgrounds[1].scale = 0.5f;
        GameState.backgrounds[1].limit = 1200;
        GameState.backgrounds[1].addSprite(50.0f, 300.0f, 200.0f, 76.0f, "/gameplay/bg_1/cloud_1.png", "/gameplay/bg_2/cloud_1.png", "/gameplay/bg_3/cloud_1.png", 4.0f, -1.0f);
        GameState.backgrounds[1].addSprite(200.0f, 800.0f, 200.0f, 62.0f, "/gameplay/bg_1/cloud_2.png", "/gameplay/bg_2/cloud_2.png", "/gameplay/bg_3/cloud_2.png", 4.0f, -1.0f);
        GameState.backgrounds[2] = new SpriteList();
        GameState.backgrounds[2].scale = 0.8f;
        GameState.backgrounds[2].limit = 1024;
        GameState.backgrounds[2].addSprite(-100.0f, 0.0f, 256.0f, 1024.0f, "/gameplay/bg_1/bg_l.png", "/gameplay/bg_2/bg_l.png", "/gameplay/bg_3/bg_l.png", 0.0f, 0.0f);
        GameState.backgrounds[2].addSprite(324.0f, 0.0f, 256.0f, 1024.0f, "/gameplay/bg_1/bg_r.png", "/gameplay/bg_2/bg_r.png", "/gameplay/bg_3/bg_r.png", 0.0f, 0.0f);
        (GameState.ground = new Ground()).initialize();
        (GameState.enemies = new Enemies()).reset();
        (GameState.player = new Player()).spawn(-1, 0.0f, 0.0f);
    }

    /**
     * Starts a fresh run with 3 lives, a score of 0 and multiplier 1, with no mode and no ending
     * pending. initialize must have run first, or ground and enemies are null here.
     */
    public static void reset()
    {
        GameStats.distance = 0;
        GameStats.score = 0;
        GameStats.scoreText = "0";
        GameStats.lives = 3;
        GameStats.combo = 0;
        GameStats.levelId = 0;
        HighScores.pickupCount = 0;
        GameState.paused = false;
        GameState.elapsed = 0;
        GameState.endingStarted = false;
        GameState.endTimer = 0;
        GameState.endResult = 0;
        GameState.multiplier = 1;
        GameState.frameTicks = 0;
        ObstacleSpawner.restart();
        Hud.reset();
        GameState.ground.reset();
        GameState.enemies.reset();
        GameState.running = true;
        GameState.mode = -1;
        GameState.modeTimer = -1;
        GameState.session = new Session();
        ImageLoader.load("/menu/term_1.png");
        ImageLoader.load("/menu/term_2.png");
        GameState.active = true;
        GameState.distance = -1;
        GameState.hintTimer = -1;
    }

    public static int getDifficulty()
    {
        return 1;
    }

    /**
     * Does nothing once no lives are left. Mode 1 also clears the active obstacles. The timer is
     * counted down in step.
     */
    public static void setMode(final int mode, final int modeTimer)
    {
        if (GameStats.lives > 0) {
            GameState.mode = mode;
            GameState.modeTimer = modeTimer;
            if (GameState.mode == 1) {
                ObstacleSpawner.clearActive();
            }
            Hud.refresh();
        }
    }

    public static void setLongBonus()
    {
        GameState.bonusTimer = 5000;
    }

    public static void setShortBonus()
    {
        GameState.bonusTimer = 1000;
    }

    /**
     * Each hint popup fires once, because its flag is cleared here. The popup becomes the pending
     * menu, linked back to the current menu, and the current menu is marked closed.
     */
    public static void update(final int ticks)
    {
        GameState.frameTicks = GameState.multiplier * ticks;
        GameState.elapsed += GameState.frameTicks;
        if (GameState.running && HighScores.controlsHint > 0 && GameState.elapsed >= 200) {
            HighScores.controlsHint = 0;
            final Popup popup = new Popup();
            popup.prepare();
            popup.setMessage(Game.texts.getText(Settings.language, Game.inputLocked ? "TID_POPUP_CONTROLS_JAVA" : "TID_POPUP_CONTROLS_N"));
            Menu.setPending(popup);
            Menu.pending().link(Menu.current());
            Menu.current().closed = true;
        }
        if (GameState.running && HighScores.powerup1Hint > 0 && HighScores.pickupCount >= 15) {
            HighScores.powerup1Hint = 0;
            final Popup popup = new Popup();
            popup.prepare();
            popup.setMessage(Game.texts.getText(Settings.language, "TID_POPUP_PWRUP_1"));
            Menu.setPending(popup);
            Menu.pending().link(Menu.current());
            Menu.current().closed = true;
        }
        if (GameState.running && HighScores.powerup2Hint > 0 && HighScores.pickupCount >= 25) {
            HighScores.powerup2Hint = 0;
            final Popup popup = new Popup();
            popup.prepare();
            popup.setMessage(Game.texts.getText(Settings.language, "TID_POPUP_PWRUP_2"));
            Menu.setPending(popup);
            Menu.pending().link(Menu.current());
            Menu.current().closed = true;
        }
        // long frames are simulated in steps of at most 30 ticks
        if (GameState.frameTicks <= 30) {
            step(GameState.frameTicks);
        }
        else {
            // Example: 75 ticks run as step(30) for t=30, step(30) for t=60, then step(15) for the
            // remainder. 60 ticks give two steps of 30 and no remainder.
            for (int t = 30; t <= GameState.frameTicks; t += 30) {
                step(30);
            }
            final int remainder = GameState.frameTicks % 30;
            if (remainder > 0) {
                step(remainder);
            }
        }
    }

    private static void step(final int frameTime)
    {
        // While paused, nothing advances, not even timers.
        if (GameState.paused) {
            return;
        }
        if (!Game.inputLocked) {
            // Left takes priority when both directions are held. When input is locked, steer keeps
            // whatever value was last set.
            if (Game.isLeftHeld()) {
                GameState.steer = -1;
            }
            else if (Game.isRightHeld()) {
                GameState.steer = 1;
            }
            else {
                GameState.steer = 0;
            }
        }
        GameState.speedScale = 1.0f;
        if (GameState.bonusTimer > 0) {
            GameState.bonusTimer -= frameTime;
            if (GameState.bonusTimer > 4500) {
                // The ramp rises from 1 to 3 over the first 500 ticks. For example, a bonusTimer
                // of 4750 gives 1 + 2×250/500 = 2.
                GameState.speedScale = 1.0f + 2.0f * (5000 - GameState.bonusTimer) / 500.0f;
            }
            else if (GameState.bonusTimer > 1000) {
                GameState.speedScale = 3.0f;
            }
            else if (GameState.bonusTimer > 0) {
                GameState.speedScale = 3.0f - 2.0f * (1000.0f - GameState.bonusTimer) / 1000.0f;
            }
            else {
                GameState.bonusTimer = -1;
            }
        }
        // the bonus speed curve above is overridden
        GameState.speedScale = 1.0f;
        // With speedScale at 1, scaled equals frameTime, and this same value drives every
        // subsystem below.
        final int scaled = (int)(frameTime / GameState.speedScale);
        GameStats.distance += scaled;
        if (GameState.distance >= 0) {
            GameState.distance += scaled;
        }
        if (GameState.modeTimer > 0) {
            GameState.modeTimer -= scaled;
            if (GameState.modeTimer <= 0) {
                // When the mode timer runs out, both the mode and the timer return to -1, the
                // no-mode state.
                GameState.mode = (GameState.modeTimer = -1);
            }
        }
        // Mode 2 speeds sprites up by a quarter only while its timer is running.
        if (GameState.modeTimer >= 0 && GameState.mode == 2) {
            Sprite.speedMultiplier = 1.25f;
        }
        else {
            Sprite.speedMultiplier = 1.0f;
        }
        ObstacleSpawner.updateSprites(scaled);
        Hud.update(scaled);
        Effects.update(scaled);
        if (GameState.running) {
            GameState.ground.update(scaled);
            GameState.enemies.update(scaled);
            GameState.player.update(scaled);
            // relative is how far the player is ahead of the camera. The marker timer starts at
            // 2000 when this distance is between 900 and 1600, counts down after that, and is
            // cancelled once the player is less than 900 ahead or has a negative lane.
            final float relative = GameState.player.worldY - GameState.cameraY;
            if (GameState.player.lane >= 0) {
                if (GameState.hintTimer < 0) {
                    if (relative < 1600.0f && relative > 900.0f) {
                        GameState.hintTimer = 2000;
                    }
                }
                else {
                    GameState.hintTimer -= scaled;
                    if (relative < 900.0f) {
                        GameState.hintTimer = -1;
                    }
                }
            }
            else {
                GameState.hintTimer = -1;
            }
        }
        else {
            GameState.mode = (GameState.modeTimer = -1);
        }
        if (!GameState.running || !GameState.endingStarted) {
            return;
        }
        // The countdown runs in scaled ticks. When it reaches 0, both menus are cleared first so
        // that the end screen replaces them.
        if (GameState.endTimer > 0) {
            GameState.endTimer -= scaled;
            if (GameState.endTimer <= 0) {
                GameState.endTimer = 0;
                Menu.show(null);
                Menu.setPending(null);
                // startEnding sets endResult to -1, so this branch ends the run. The score is
                // recorded either way; the high-score screen is shown only when the score beats
                // HighScores.scores[0].
                if (GameState.endResult < 0) {
                    GameState.running = false;
                    if (GameStats.score > HighScores.scores[0]) {
                        HighScores.add(GameStats.score, Game.font.prepareText(new StringBuffer().append(GameStats.levelId).toString()));
                        Menu.show(new HighScoreScreen());
                    }
                    else {
                        HighScores.add(GameStats.score, Game.font.prepareText(new StringBuffer().append(GameStats.levelId).toString()));
                        Menu.show(new GameOverScreen());
                    }
                }
            }
        }
    }

    /**
     * Only the first call has an effect until reset clears endingStarted. Repeated calls do not
     * restart the 2000-tick countdown.
     */
    public static void startEnding(final boolean won)
    {
        if (!GameState.endingStarted) {
            GameState.endingStarted = true;
            GameState.endTimer = 2000;
            GameState.endResult = -1;
        }
    }

    public static void updateFrame()
    {
        GameState.frameScroll = 0.0f;
        // While the ground is clamped, the camera is held no more than 300 units below the
        // ground's maxCameraY.
        if (GameState.running && GameState.ground.clamped && GameState.cameraY > GameState.ground.maxCameraY - 300.0f) {
            GameState.cameraY = GameState.ground.maxCameraY - 300.0f;
        }
        for (int bg = 0; bg < GameState.backgrounds.length; ++bg) {
            final SpriteList spriteList = GameState.backgrounds[bg];
            // Java's % keeps the sign, so offset lies strictly between -limit and limit. Example:
            // cameraY -3000 on the 0.5 layer gives 1500 % 1200 = 300. The sprites are then drawn
            // at -900, 300 and 1500, which keeps the wrapped tiles covering the screen.
            final int offset = (int)(-GameState.cameraY * spriteList.scale) % spriteList.limit;
            for (int size = spriteList.sprites.size(), s = 0; s < size; ++s) {
                final MovingSprite movingSprite = (MovingSprite) spriteList.sprites.elementAt(s);
                movingSprite.move(offset - spriteList.limit);
                movingSprite.move(offset);
                movingSprite.move(offset + spriteList.limit);
            }
        }
        // Draw order sets layering: anything drawn later appears on top, so the player ends up
        // above the ground and the enemies.
        GameState.player.advance();
        Effects.frame();
        ObstacleSpawner.paintSprites();
        if (GameState.running) {
            Camera.paint();
        }
        Hud.paint();
        if (GameState.running) {
            GameState.ground.paint();
            GameState.enemies.paint();
            GameState.player.paint();
        }
        // blinking marker at the bottom of the screen
        if (GameState.hintTimer > 0 && GameState.hintTimer % 300 < 200) {
            final float axisY = Game.screenHeight - 64.0f * GameState.scale;
            ImageDrawer.draw(Camera.image, Camera.x + (GameState.player.worldX - 32.0f) * GameState.scale, axisY, 0.0f, 0.0f, 1.0f, 1.0f);
        }
    }

    static {
        GameState.running = false;
        GameState.ground = null;
        GameState.player = null;
        GameState.enemies = null;
        GameState.backgrounds = null;
        GameState.mode = -1;
        GameState.modeTimer = -1;
        GameState.bonusTimer = -1;
        GameState.speedScale = 1.0f;
        GameState.distance = -1;
        GameState.lanes = new int[] { 0, 1, 2, 2, 2, 1 };
        GameState.steer = 0;
        GameState.hintTimer = -1;
        GameState.multiplier = 1;
        GameState.scale = 1.0f;
        GameState.paused = false;
        GameState.endingStarted = false;
        GameState.endTimer = 0;
        GameState.endResult = 0;
        GameState.frameTicks = 0;
        GameState.elapsed = 0;
        GameState.session = null;
        GameState.active = true;
        GameState.interactive = false;
    }
}
