/*
 * Wraps a device system font: load reads a small resource of numbers and asks the platform for the
 * matching font, and width and height queries forward to it. If loading fails, the default font
 * set at construction stays in use.
 */
package dormerix.game;

import java.io.InputStream;

public final class Font {
    public javax.microedition.lcdui.Font font = javax.microedition.lcdui.Font.getDefaultFont();

    // the file holds the face, style and size of the system font
    public void load(String path) {
        try {
            InputStream in = getClass().getResourceAsStream(path);
            StringBuffer text = new StringBuffer();
            int c;
            while ((c = in.read()) >= 0) {
                text.append((char) c);
            }
            in.close();
            int[] values = new int[3];
            int n = 0;
            // Collects up to three runs of digits; each non-digit that follows a digit ends the
            // current number. Example: "64 0 8" gives 64, 0 and 8.
            for (int i = 0; i < text.length() && n < 3; i++) {
                char ch = text.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    values[n] = values[n] * 10 + ch - '0';
                } else if (i > 0 && Character.isDigit(text.charAt(i - 1))) {
                    n++;
                }
            }
            // A number that is missing stays 0.
            font = javax.microedition.lcdui.Font.getFont(values[0], values[1], values[2]);
        } catch (Exception e) {
            System.out.println("Font not loaded: " + e);
        }
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public int getHeight() {
        return font.getHeight();
    }

    // the system font draws every character as it is
    public String prepareText(String text) {
        return text;
    }
}
