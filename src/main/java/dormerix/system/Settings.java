/*
 * Holds the global language index and sound flag, and sets up shared UI assets. initAssets derives
 * dialog placement from the screen size, loadAssets fills the soft-key icons through the image
 * cache, and releaseAssets drops those references.
 */
package dormerix.system;

import dormerix.game.Game;
import dormerix.graphics.ImageLoader;

public final class Settings {
    public static int language = 0;
    public static boolean soundOn = false;

    public static void initAssets() {
        // Example: a 240x320 screen gives margin 24, top 53 and height 213.
        DialogLayout.marginX = Game.screenWidth / 10;
        DialogLayout.top = Game.screenHeight / 6;
        DialogLayout.height = Game.screenHeight * 2 / 3;
    }

    public static void loadAssets() {
        SoftKeyIcons.ok = ImageLoader.load("/menu/sk_ok.png");
        SoftKeyIcons.okSelected = ImageLoader.load("/menu/sk_ok_s.png");
        SoftKeyIcons.cancel = ImageLoader.load("/menu/sk_cancel.png");
        SoftKeyIcons.cancelSelected = ImageLoader.load("/menu/sk_cancel_s.png");
        SoftKeyIcons.back = ImageLoader.load("/menu/sk_back.png");
        SoftKeyIcons.backSelected = ImageLoader.load("/menu/sk_back_s.png");
    }

    public static void releaseAssets() {
        SoftKeyIcons.ok = null;
        SoftKeyIcons.okSelected = null;
        SoftKeyIcons.cancel = null;
        SoftKeyIcons.cancelSelected = null;
        SoftKeyIcons.back = null;
        SoftKeyIcons.backSelected = null;
    }
}
