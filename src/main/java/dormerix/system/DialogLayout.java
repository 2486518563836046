/*
 * Dialog placement shared by all dialogs, filled by Settings.initAssets from the screen size.
 */
package dormerix.system;

public final class DialogLayout {
    public static int marginX;
    public static int top;
    public static int height;
}
