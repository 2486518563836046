/*
 * Game scene for play. In portrait, load swaps the screen width and height so the playfield layout
 * works on the landscape size, then initializes GameState. Update and render forward to GameState
 * only while Game.state is 4, and render first clears the whole screen to the background color. An
 * unhandled key, or a type 0 pointer event, during a running game opens the pause MenuScreen.
 */
package dormerix.core;

import dormerix.game.Game;
import dormerix.game.PointerEvent;
import dormerix.graphics.ImageDrawer;
import dormerix.menu.Menu;
import dormerix.scene.GameScene;
import dormerix.ui.MenuScreen;

public final class ApplicationData extends GameScene {
    public int load() {
        // the playfield is fitted to the landscape screen that Game.update sees in portrait too
        if (Game.isPortrait()) {
            int width = Game.screenHeight;
            Game.screenHeight = Game.screenWidth;
            Game.screenWidth = width;
        }
        GameState.initialize();
        return 1;
    }

    public void update(int ms) {
        if (Game.state == 4) {
            GameState.update(ms);
        }
    }

    public void render() {
        // Clip and clear cover the full screen, so the margins beside the playfield are repainted
        // even when no game frame is drawn.
        ImageDrawer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        ImageDrawer.setColor(0x182848);
        ImageDrawer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        if (Game.state == 4) {
            GameState.updateFrame();
        }
    }

    public void onUnhandledKey() {
        if (Game.state == 4 && GameState.running) {
            Menu.show(new MenuScreen());
        }
    }

    public void onPointer(PointerEvent event) {
        if (event.type == 0) {
            onUnhandledKey();
        }
    }
}
