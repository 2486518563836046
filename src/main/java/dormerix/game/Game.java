/*
 * Holds the game's global state in static fields and runs each frame. initGame loads fonts,
 * assets, scores, achievements, the text table and launch properties on its first call, then shows
 * the language menu or the sound prompt; later calls only mark the canvas resumed and restart
 * music. update is called once per frame: it re-reads the canvas size and, when the screen is
 * taller than wide, draws only a wrapped message and returns. Otherwise it measures a clamped
 * frame delta, then updates and draws the scene and the current Menu, drains key and pointer
 * events from EventQueue, and replaces a finished menu. A state of 3 means the main menu.
 */
package dormerix.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.AchievementStore;
import dormerix.core.ApplicationData;
import dormerix.core.HighScores;
import dormerix.core.Placeholders;
import dormerix.graphics.Image;
import dormerix.graphics.ImageDrawer;
import dormerix.menu.Menu;
import dormerix.scene.GameScene;
import dormerix.system.AppCanvas;
import dormerix.system.Application;
import dormerix.system.MusicPlayer;
import dormerix.system.Platform;
import dormerix.system.Settings;
import dormerix.menu.KeyHandler;
import dormerix.menu.MainMenu;
import dormerix.ui.LanguageScreen;
import dormerix.ui.MenuScreen;
import dormerix.ui.SoundPromptScreen;
import dormerix.ui.TitleScreen;

public final class Game {
    /**
     * Drawn centred over the frame by update whenever it is non-empty; it starts empty, so nothing
     * is drawn.
     */
    private static String message = new String();
    public static int screenWidth;
    public static int screenHeight;
    public static boolean inputLocked = false;
    public static Font font        = null;
    private static Font fontSmall   = null;
    private static Font fontLarge   = null;
    public static TextTable texts   = null;
    public static MusicPlayer music      = new MusicPlayer();
    public static boolean localeMissing;
    /**
     * Raw key codes compared in GameCanvas.handleKey, where they are pushed to EventQueue
     * unchanged instead of being mapped to a keypad digit.
     */
    public static int softKeyLeft   = -6;
    public static int softKeyRight  = -7;
    private static boolean wasPaused = false;
    private static long lastTick = 0L;
    public static boolean upsellEnabled = false;
    private static String upsellUrl = null;
    public static boolean demoEnabled = false;
    private static boolean keyHeld = false;
    private static boolean touchHeld = false;
    private static boolean frozen = false;
    private static String demoUrl = null;
    public static int lastEvent = -1;
    public static int nextEvent = -1;
    private static boolean showLanguageMenu = false;
    /**
     * Cleared at the end of the first initGame; until then resume plays no music, and afterwards
     * initGame takes the resume path instead of reloading.
     */
    private static boolean needsInit        = true;
    public static boolean suspended         = false;
    private static Random random      = new Random();

    /**
     * Makes the first update measure a zero delta rather than the time elapsed since initGame set
     * lastFrameTime.
     */
    private static boolean firstFrame       = true;
    public static boolean running           = false;

    private static GameScene scene;
    private static long lastFrameTime;
    /**
     * Sum of clamped frame deltas, reset to zero on the first frame and on every update made while
     * suspended.
     */
    private static long accumulatedTime;
    /**
     * 3 is the only value tested in this class; isMainMenu, resetState, showMainMenu and
     * loadAppData read or set it.
     */
    public static int state                 = 3;
    /**
     * Start of the one-second window in which frameCounter counts frames to produce fps.
     */
    private static long fpsWindowStart = 0L;
    private static int frameCounter = 0;
    public static int fps = 0;
    /**
     * Milliseconds between the last two frames, capped at 100.
     */
    public static long frameDelta = 0L;
    private static Vector wrappedLines = new Vector();

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void resetState() {
        state = 3;
    }

    public static boolean isMainMenu() {
        if (state == 3) {
            return true;
        }
        return false;
    }

    /**
     * 0 is the normal font, 1 small and 2 large, and any other index gives null; after initGame
     * all three return the same Font object.
     */
    public static Font getFont(int index) {
        switch (index) {
            case 0: return font;
            case 1: return fontSmall;
            case 2: return fontLarge;
            default: return null;
        }
    }

    public static GameScene getScene() {
        return scene;
    }

    /**
     * A square screen gives zero and so counts as landscape; multiplying by the positive 140 does
     * not change which side of zero the difference falls on.
     */
    public static boolean isPortrait() {
        // true when the screen is narrower than it is tall
        if ((screenWidth - screenHeight) * 140 < 0) {
            return true;
        }
        return false;
    }

    public static void showMainMenu() {
        state = 3;
        MainMenu mainMenu = new MainMenu();
        Menu.show(mainMenu);
    }

    /**
     * Reads texts, so it can run only after initGame has loaded the text table.
     */
    public static void showSoundPrompt() {
        SoundPromptScreen popup = new SoundPromptScreen(texts.getText(Settings.language, "GAME_TITLE"), 
            texts.getText(Settings.language, "TID_ENABLE_SOUND"), 0, "/sndTube", 1, 100L);
        Menu.show(popup);
    }

    public static void showTitleScreen() {
        TitleScreen titleScreen = new TitleScreen();
        Menu.show(titleScreen);
    }

    /**
     * Both paths finish by clearing suspended.
     */
    public static void initGame() {
        if (needsInit) {
            font = new Font();
            // Only one font file is loaded, so the small and large fonts share it.
            font.load("/font.txt");
            fontSmall = font;
            fontLarge = font;

            // A fixed seed makes the random sequence identical on every run.
            random.setSeed(10000000L);

            Image.init(0, 0);
            Settings.initAssets();
            Settings.loadAssets();
            HighScores.load();
            AchievementStore.load();


            music.init();

            String localeKey = "Glu-Locale";
            // The default "NULL" marks the property as absent, and that case opens the language
            // menu instead of the sound prompt.
            String locale = Application.getInstance().get(localeKey, "NULL");
            if (locale.compareTo("NULL") == 0) {
                localeMissing = true;
                showLanguageMenu = true;
            } else {
                localeMissing = false;
                showLanguageMenu = false;
                // An unrecognised code keeps language 0; otherwise one test matches and overrides
                // it, e.g. "de" gives 2.
                Settings.language = 0;
                if (locale.compareTo("en") == 0) {
                    Settings.language = 0;
                }
                if (locale.compareTo("fr") == 0) {
                    Settings.language = 1;
                }
                if (locale.compareTo("de") == 0) {
                    Settings.language = 2;
                }
                if (locale.compareTo("it") == 0) {
                    Settings.language = 3;
                }
                if (locale.compareTo("es") == 0) {
                    Settings.language = 4;
                }
                if (locale.compareTo("pt") == 0) {
                    Settings.language = 5;
                }
                if (locale.compareTo("br") == 0) {
                    Settings.language = 6;
                }
            }

            // Loaded only after the language index is settled, because that index is passed to the
            // loader.
            texts = TextTable.load("/gameTexts.EEE", Settings.language);

            String upsellKey = "Glu-Upsell-Enabled";
            upsellEnabled = Application.getInstance().get(upsellKey, false);

            // Upsell, and demo below, stay enabled only if the flag is true and a URL property is
            // also present; a missing URL turns the flag back off.
            if (upsellEnabled) {
                upsellUrl = Application.getInstance().get("Glu-Upsell-URL", null);
                if (upsellUrl == null) {
                    upsellEnabled = false;
                }
            }

            String demoKey = "Glu-Demo-Enabled";
            demoEnabled = Application.getInstance().get(demoKey, false);
            if (demoEnabled) {
                demoUrl = Application.getInstance().get("Glu-Demo-URL", null);
                if (demoUrl == null) {
                    demoEnabled = false;
                }
            }

            Platform.init();
            lastFrameTime = System.currentTimeMillis();
            accumulatedTime = 0L;
            running = true;
            needsInit = false;
            // Without a locale property the language menu is shown first; otherwise the sound
            // prompt is.
            if (showLanguageMenu) {
                LanguageScreen langMenu = new LanguageScreen();
                Menu.show(langMenu);
            } else {
                showSoundPrompt();
            }
        } else {
            AppCanvas canvas = Application.canvas;
            canvas.resumed = true;
            // skipResume suppresses a single music resume and is cleared straight after, so it
            // affects only this call.
            if (music != null && !canvas.skipResume) {
                music.resume();
            }
            canvas.skipResume = false;
        }
        suspended = false;
    }

    /**
     * Returns 0 if loading fails, leaving the new scene in place; on success it enters main-menu
     * state and returns 1.
     */
    public static int loadAppData() {
        scene = new ApplicationData();
        int result = scene.load();
        if (result == 0) {
            return 0;
        }
        System.out.println("ApplicationData.loadApp()... OK");
        state = 3;
        return 1;
    }

    public static boolean isLeftHeld() {
        return Application.canvas.isLeftHeld();
    }

    public static boolean isRightHeld() {
        return Application.canvas.isRightHeld();
    }

    public static boolean isUpHeld() {
        if (Application.canvas.isUpHeld()) {
            return true;
        }
        return false;
    }

    public static boolean isDownHeld() {
        if (Application.canvas.isDownHeld()) {
            return true;
        }
        return false;
    }

    public static void suspend() {
        suspended = true;
    }

    /**
     * Plays the menu track in the main menu and the game track anywhere else; nothing plays while
     * sound is off.
     */
    public static void playStateMusic() {
        if (Settings.soundOn) {
            if (!isMainMenu()) {
                music.play("/galaxy_3.mid");
                return;
            }
            music.play("/mainmenu.mid");
        }
    }

    public static void playGameMusic() {
        if (Settings.soundOn) {
            music.play("/galaxy_3.mid");
        }
    }

    /**
     * Music restarts only once initGame has completed its first run.
     */
    public static void resume() {
        suspended = false;
        if (!needsInit) {
            playStateMusic();
        }
    }

    /**
     * Releases assets and saves scores and achievements before stopping music.
     */
    public static void shutdown() {
        Settings.releaseAssets();
        HighScores.save();
        AchievementStore.save();
        if (music != null) {
            music.stop();
        }
    }

    public static void stopRunning() {
        running = false;
    }

    public static void update() {
        MenuScreen menu;
        // Sizes are re-read on every frame, so a rotation takes effect on the next update.
        screenWidth = Application.canvas.getWidth();

        screenHeight = Application.canvas.getHeight();

        if (isPortrait()) {
            EventQueue.lock();
            EventQueue.unlock();

            // After this swap screenHeight holds the canvas width, so the clip, the wrap width and
            // the centre x below all span the real canvas width.
            screenHeight = Application.canvas.getWidth();
            screenWidth = Application.canvas.getHeight();
            // Outside the main menu, a MenuScreen with no message is opened if no menu is showing,
            // so a menu is already up when the screen becomes landscape again.
            if (state != 3 && Menu.current() == null) {
                menu = new MenuScreen();
                menu.setMessage(null);
                Menu.show(menu);
            }

            ImageDrawer.setColor(0);
            ImageDrawer.setClip(0, 0, screenHeight, screenWidth);
            ImageDrawer.clip(0, 0, screenHeight, screenWidth);

            String noLandscape = texts.getText(Settings.language, "ID_NO_LANDSCAPE");

            // Each wrapped line is then drawn centred, one font height below the previous line,
            // starting at the top.
            wrappedLines = TextRenderer.wrapText(noLandscape, "+", screenHeight, 0);

            int x = screenHeight / 2;
            int lineHeight = Game.font.getHeight();
            ImageDrawer.setColor(0xffffff);

            for (int i = 0; i < wrappedLines.size(); i++) {
                String line = (String) wrappedLines.elementAt(i);
                TextRenderer.drawString(line, x, lineHeight * i, Graphics.HCENTER | Graphics.TOP, 0);
            }

            ImageDrawer.flush();
            // Returning here skips timing, the scene, the menus and event handling, so queued
            // events stay in EventQueue while the screen is portrait.
            return;
        }

        // For example, 25 updates within one 1000 ms window set fps to 25 when that window closes.
        frameCounter++;
        if (System.currentTimeMillis() - fpsWindowStart >= 1000L) {
            fps = frameCounter;
            fpsWindowStart = System.currentTimeMillis();
            frameCounter = 0;
        }

        long frameTime;

        // lastFrameTime is set to the current time before the subtraction, so frameDelta is 0 on
        // the first frame.
        if (firstFrame) {
            firstFrame = false;
            accumulatedTime = 0L;
            long currentTime = System.currentTimeMillis();
            lastFrameTime = currentTime;
            frameTime = currentTime;
            frameDelta = currentTime - lastFrameTime;
        } else {
            frameTime = System.currentTimeMillis();
            frameDelta = frameTime - lastFrameTime;
            // The cap means a 2500 ms stall advances the scene and menus by only 100 ms in one
            // step.
            if (frameDelta > 100L) {
                frameDelta = 100L;
            }
        }
        accumulatedTime += frameDelta;
        lastFrameTime = frameTime;

        // Per frame, scene logic runs before menu logic and scene drawing before menu drawing, so
        // menus appear over the scene and the message over both.
        if (!suspended) {
            if (!suspended) {
                if (scene != null) {
                    scene.update((int) frameDelta);
                }

                if (Menu.current() != null) {
                    Menu.current().prepare();
                    Menu.current().tick();
                    // Menus get the delta in seconds as a float, e.g. 40 ms becomes 0.04, while
                    // the scene gets integer milliseconds.
                    Menu.current().update(frameDelta / 1000.0f);
                }

                if (scene != null) {
                    scene.render();
                }

                if (Menu.current() != null) {
                    Menu.current().draw();
                }

                if (message != null && message.length() > 0) {
                    TextRenderer.drawString(message, screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER, 0);
                }

                Placeholders.frameUpdate();

                KeyHandler.drawDebugInfo();
                ImageDrawer.flush();
            } else {
                lastFrameTime = System.currentTimeMillis();
                accumulatedTime = 0L;
                if (Menu.current() != null) {
                    Menu.current().prepare();
                    Menu.current().tick();
                    Menu.current().update(frameDelta / 1000.0f);
                }

                if (Menu.current() != null) {
                    Menu.current().draw();
                }

                if (message != null && message.length() > 0) {
                    TextRenderer.drawString(message, screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER, 0);
                }
                ImageDrawer.flush();
            }
        } else {
            // While suspended nothing is drawn and the clock restarts from now, so the next frame
            // does not measure the suspended time.
            lastFrameTime = System.currentTimeMillis();
            accumulatedTime = 0L;
        }

        KeyEvent keyEvent;
        // The current menu sees each key first; the scene's fallback runs only when the key was
        // unhandled and no menu is showing. popKey removes the event after it has been handled.
        while ((keyEvent = EventQueue.nextKey(false)) != null) {
            boolean handled = false;
            if (Menu.current() != null) {
                handled = Menu.current().onKey(keyEvent);
            }
            if (!handled && scene != null && Menu.current() == null) {
                scene.onUnhandledKey();
            }
            EventQueue.popKey();
        }

        // Pointer events are drained while the EventQueue lock is held.
        EventQueue.lock();

        PointerEvent pointer;
        while ((pointer = EventQueue.nextPointer(false)) != null) {
            boolean handled = false;
            if (Menu.current() != null) {
                handled = Menu.current().onPointer(pointer);
            }
            // Unhandled pointer events still reach the scene under a menu unless that menu blocks
            // the scene.
            if (!handled && scene != null
                    && (Menu.current() == null || !Menu.current().blocksScene())) {
                scene.onPointer(pointer);
            }
            EventQueue.popPointer();
        }

        EventQueue.unlock();

        // A finished menu is closed and replaced by the pending menu if one is set, which is shown
        // without activate; otherwise by its next menu, which is activated. A null next leaves no
        // menu showing.
        if (Menu.current() != null && Menu.current().isFinished()) {
            Menu.current().close();
            if (Menu.pending() != null) {
                Menu.show(Menu.pending());
                Menu.setPending(null);
            } else {
                Menu next = Menu.current().next();
                Menu.show(next);
                if (next != null) {
                    next.activate();
                }
            }
        }
    }
}
