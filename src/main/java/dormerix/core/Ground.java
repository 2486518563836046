package dormerix.core;

public final class Ground {
    static final float TOP = 100.0f;
    public boolean clamped;
    public float maxCameraY;

    public void initialize() {
        reset();
    }

    public void reset() {
        clamped = true;
        // GameState keeps cameraY <= maxCameraY - 300, so the view (800 high) ends at the floor's bottom, TOP + 100
        maxCameraY = TOP + 100.0f - 500.0f;
        // set before the spawner's first update, which drops the sprites below the view
        GameState.cameraY = maxCameraY - 300.0f;
    }

    public void update(int ms) {
    }

    public void paint() {
        Camera.fill(0x6a4a2a, 240.0f, TOP, 480.0f, 100.0f);
    }
}
