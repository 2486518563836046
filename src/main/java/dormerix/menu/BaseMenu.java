/*
 * Base for the menu screens. draw paints the background and frame, then the item list or a
 * subclass's content, and then the two soft-key icons at the bottom corners, each showing its
 * pressed image while its key is down. onKey maps the left soft key and key 5 to onEnter then
 * onConfirm, the right soft key to onCancel, and keys 2 and 8 to moving the selection with
 * wraparound. onPointer turns taps on the bottom corners into the same soft-key events, and
 * subclasses set items, geometry and icons and override the hooks.
 */
package dormerix.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.game.KeyEvent;
import dormerix.game.PointerEvent;
import dormerix.game.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageDrawer;

public abstract class BaseMenu extends Menu {
    public boolean drawBackground = true;
    public boolean drawFrame = true;
    public int x = 0;
    public int y = 0;
    /**
     * The default box is the whole screen as sized when the menu is constructed; a later change to
     * the screen size does not resize an existing menu.
     */
    public int width = Game.screenWidth;
    public int height = Game.screenHeight;
    public boolean repaintNeeded = true;
    protected String[] items = null;
    protected int selected = 0;
    private Image leftIcon;
    private Image leftSelected;
    private Image rightIcon;
    private Image rightSelected;
    private boolean leftDown = false;
    private boolean rightDown = false;

    public final void setSoftKeys(Image leftIcon, Image leftSelected, Image rightIcon, Image rightSelected) {
        this.leftIcon = leftIcon;
        this.leftSelected = leftSelected;
        this.rightIcon = rightIcon;
        this.rightSelected = rightSelected;
    }

    public void draw() {
        paint();
        paintContent();
        // The icons come last so they stay on top of the frame and content; they show only after
        // setSoftKeys has supplied images.
        ImageDrawer.drawImage(leftDown ? leftSelected : leftIcon, 0, Game.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        ImageDrawer.drawImage(rightDown ? rightSelected : rightIcon, Game.screenWidth, Game.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public void paint() {
        if (drawBackground) {
            ImageDrawer.setColor(0x182848);
            ImageDrawer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
        if (drawFrame) {
            ImageDrawer.setColor(0xffffff);
            // Filling a rectangle one pixel larger on every side and then the inner box over it
            // leaves a one-pixel white border.
            ImageDrawer.fillRect(x - 1, y - 1, width + 2, height + 2);
            ImageDrawer.setColor(0x2a3a68);
            ImageDrawer.fillRect(x, y, width, height);
        }
        // White is left as the current color for paintContent, and MenuScreen's message line
        // depends on that.
        ImageDrawer.setColor(0xffffff);
    }

    public void paintContent() {
        if (items == null) {
            return;
        }
        int lineHeight = Game.font.getHeight() + 4;
        // The item block is centred vertically in the box. For example, three items with a font 16
        // high give lineHeight 20 and a block of 60, so top = y + (height - 60) / 2.
        int top = y + (height - lineHeight * items.length) / 2;
        for (int i = 0; i < items.length; i++) {
            ImageDrawer.setColor(i == selected ? 0xffd040 : 0xffffff);
            TextRenderer.drawString(items[i], x + width / 2, top + i * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
        }
    }

    public void onEnter() {
    }

    public boolean onConfirm() {
        return false;
    }

    public boolean onCancel() {
        // Only a menu with a parent closes itself; on a root menu the false result leaves the
        // right soft key unhandled.
        if (parent != null) {
            closed = true;
            return true;
        }
        return false;
    }

    public boolean onKey(KeyEvent event) {
        // Soft-key state is updated on both press and release, before the release check below, so
        // the icon switches back when the key is let go.
        if (event.code == Game.softKeyLeft) {
            leftDown = event.pressed;
        } else if (event.code == Game.softKeyRight) {
            rightDown = event.pressed;
        }
        if (!event.pressed) {
            return false;
        }
        // Runs on press only. onEnter is a hook run first, and onConfirm's result decides whether
        // the key counts as handled.
        if (event.code == Canvas.KEY_NUM5 || event.code == Game.softKeyLeft) {
            onEnter();
            return onConfirm();
        }
        if (event.code == Game.softKeyRight) {
            return onCancel();
        }
        if (items != null && (event.code == Canvas.KEY_NUM2 || event.code == Canvas.KEY_NUM8)) {
            // Adding length - 1 steps back without a negative remainder. With 3 items, key 2 at
            // selection 0 gives (0 + 2) % 3 = 2, the last item; key 8 at 2 gives 3 % 3 = 0.
            selected = (selected + (event.code == Canvas.KEY_NUM2 ? items.length - 1 : 1)) % items.length;
            return true;
        }
        return false;
    }

    // a tap on a bottom corner works as its soft key
    public boolean onPointer(PointerEvent event) {
        // Only the bottom 30 pixels count, and within them the leftmost and rightmost 50 pixels. A
        // type 1 event is passed on as a press and any other type as a release, so a tap shows the
        // pressed icon and then fires on press.
        if (event.y < Game.screenHeight - 30) {
            return false;
        }
        if (event.x < 50) {
            return onKey(new KeyEvent(Game.softKeyLeft, event.type == 1));
        }
        if (event.x > Game.screenWidth - 50) {
            return onKey(new KeyEvent(Game.softKeyRight, event.type == 1));
        }
        return false;
    }
}
