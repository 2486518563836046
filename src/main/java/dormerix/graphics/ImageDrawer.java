/*
 * Provides static drawing helpers over one shared MIDP Graphics, which setGraphics must set before
 * any call. Float coordinates are truncated to ints. drawImage and draw skip null images, such as
 * those ImageLoader returns for missing files, and flush pushes the frame through the
 * application's canvas.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Graphics;

import dormerix.system.Application;

public final class ImageDrawer {
    public static Graphics graphics;

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    public static void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public static void setClip(int x, int y, int w, int h) {
        graphics.setClip(x, y, w, h);
    }

    // fills the clip area with the current colour
    public static void clip(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    public static void fillRect(float x, float y, float w, float h) {
        graphics.fillRect((int) x, (int) y, (int) w, (int) h);
    }

    public static void drawImage(Image img, int x, int y, int anchor) {
        if (img != null) {
            graphics.drawImage(img.image, x, y, anchor);
        }
    }

    // draws the part (u0,v0)-(u1,v1) of the image, in fractions of its size, at x,y
    public static void draw(Image img, float x, float y, float u0, float v0, float u1, float v1) {
        if (img == null) {
            return;
        }
        int w = img.getWidth();
        int h = img.getHeight();
        // Example: for a 64x32 image, u from 0.25 to 0.75 and v from 0 to 1 copy the 32x32 region
        // that starts at x 16, with no transform.
        int sx = (int) (u0 * w);
        int sy = (int) (v0 * h);
        graphics.drawRegion(img.image, sx, sy, (int) (u1 * w) - sx, (int) (v1 * h) - sy, 0, (int) x, (int) y, Graphics.TOP | Graphics.LEFT);
    }

    public static void flush() {
        Application.canvas.flushGraphics();
    }
}
