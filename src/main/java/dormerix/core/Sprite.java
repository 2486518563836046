package dormerix.core;

import dormerix.game.MathUtil;

public final class Sprite {
    // by type: platform, moving, spring, pickup, crumbling, rocket, super jump, hazard
    static final int[] COLORS = { 0x8b5a2b, 0x3070e0, 0xe0e040, 0xffd700, 0xb09070, 0xff8000, 0xc040ff, 0xff3030 };
    private static final int[] WIDTHS = { 80, 80, 80, 30, 80, 40, 40, 120 };
    private static final int[] HEIGHTS = { 20, 20, 20, 30, 20, 40, 40, 60 };
    public static float speedMultiplier = 1.0f;
    public float x, y;
    public int type, state, hitCount;
    private float direction;

    public void setType(int t) {
        type = t;
        state = -1;
        hitCount = 0;
        direction = MathUtil.randomInt(2) == 0 ? -1.0f : 1.0f;
    }

    public int getHeight() {
        return HEIGHTS[type];
    }

    public void update(int ms) {
        if (type == 1) {
            x += direction * 0.1f * ms;
            if (x < 40.0f && direction < 0 || x > 440.0f && direction > 0) {
                direction = -direction;
            }
        }
    }

    // platforms hang below their top y, the other sprites stand on their y
    public void paint() {
        if (hitCount < 3) {
            Camera.fill(COLORS[type], x, type == 3 || type >= 5 ? y - HEIGHTS[type] : y, WIDTHS[type], HEIGHTS[type]);
        }
    }
}
