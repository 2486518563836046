/*
 * Draws strings in one of the game's fonts on the graphics ImageDrawer currently holds, and splits
 * text into lines by separator and width. TextTable also uses the splitter, with an unlimited
 * width, to cut tab-separated fields.
 */
package dormerix.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.ImageDrawer;

public final class TextRenderer {
    public static void drawString(String text, int x, int y, int anchor, int font) {
        Graphics g = ImageDrawer.graphics;
        g.setFont(Game.getFont(font).font);
        g.drawString(text, x, y, anchor);
    }

    // Splits the text at each separator, then wraps the words of a line wider than width.
    public static Vector wrapText(String text, String separator, int width, int font) {
        Vector lines = new Vector();
        int start = 0;
        // The <= lets an empty text, or a text ending in the separator, still yield one empty
        // final line.
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            while (line.indexOf(' ') > 0 && Game.getFont(font).stringWidth(line) > width) {
                int cut = line.lastIndexOf(' ');
                // The cut moves to earlier spaces until the head of the line fits; a line whose
                // first word alone is too wide is kept whole.
                while (cut > 0 && Game.getFont(font).stringWidth(line.substring(0, cut)) > width) {
                    cut = line.lastIndexOf(' ', cut - 1);
                }
                if (cut <= 0) {
                    break;
                }
                lines.addElement(line.substring(0, cut));
                line = line.substring(cut + 1);
            }
            lines.addElement(line);
            start = end + separator.length();
        }
        return lines;
    }
}
