package dormerix.graphics;

public final class Image {
    public javax.microedition.lcdui.Image image;

    public Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    // Starts with an empty image cache; the arguments give its initial capacity, 0 for the default.
    public static void init(int width, int height) {
        ImageLoader.clear(width * height);
    }
}
