/*
 * Menu that shows a block of wrapped text in its box instead of items. setText splits the text
 * into lines that fit the width minus 8, and paintContent centres the lines from firstLine onward
 * vertically and horizontally, in white. The long constructor also sets the first shown line,
 * whether the frame is drawn, and the parent link.
 */
package dormerix.menu;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.graphics.ImageDrawer;

public abstract class DialogMenu extends BaseMenu {
    private Vector lines = new Vector();
    private int firstLine = 0;

    public DialogMenu(int x, int y, int width, int height, boolean drawBackground) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.drawBackground = drawBackground;
    }

    public DialogMenu(int x, int y, int width, int height, boolean drawBackground, int firstLine, boolean drawFrame, Menu parent) {
        this(x, y, width, height, drawBackground);
        this.firstLine = firstLine;
        this.drawFrame = drawFrame;
        // Linking gives the dialog a parent, which lets BaseMenu.onCancel close it on the right
        // soft key.
        link(parent);
    }

    public final void clear() {
        lines.removeAllElements();
    }

    public final void setText(String text) {
        // The wrapped lines replace the vector rather than being appended, so earlier text is
        // dropped.
        lines = TextRenderer.wrapText(text, "+", width - 8, 0);
    }

    public void paintContent() {
        int lineHeight = Game.font.getHeight();
        // Only the lines from firstLine on are counted for centring. For example, 10 lines with
        // firstLine 2 and a font 12 high centre a block of 8 × 12 = 96 pixels; if firstLine is
        // past the end, nothing is drawn.
        int top = y + (height - lineHeight * (lines.size() - firstLine)) / 2;
        ImageDrawer.setColor(0xffffff);
        for (int i = firstLine; i < lines.size(); i++) {
            TextRenderer.drawString((String) lines.elementAt(i), x + width / 2, top + (i - firstLine) * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
        }
    }
}
