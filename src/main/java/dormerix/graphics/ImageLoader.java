/*
 * Loads each image by resource path once and caches it, so repeated loads return the same Image. A
 * failed load returns null and is not cached, so the next request tries again.
 */
package dormerix.graphics;

import java.util.Hashtable;

public final class ImageLoader {
    private static Hashtable cache = new Hashtable();

    static void clear(int capacity) {
        cache = capacity > 0 ? new Hashtable(capacity) : new Hashtable();
    }

    public static Image load(String path) {
        Image image = (Image) cache.get(path);
        if (image == null) {
            try {
                image = new Image(javax.microedition.lcdui.Image.createImage(path));
                cache.put(path, image);
            } catch (Exception e) {
                System.out.println("Image missing: " + path);
            }
        }
        return image;
    }
}
