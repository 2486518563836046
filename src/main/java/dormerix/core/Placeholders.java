package dormerix.core;

import java.util.Vector;

/**
 * Hooks that do nothing in this build.
 */
public final class Placeholders {
    static {
        new Vector();
        new String();
    }

    public static void begin() {
    }

    public static void end() {
    }

    public static void achievementUnlocked() {
    }

    public static void frameUpdate() {
    }
}
