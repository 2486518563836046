package dormerix.core;

/**
 * Hooks that do nothing in this build.
 */
public final class Placeholders {
    public static void begin() {
    }

    public static void end() {
    }

    /**
     * AchievementStore.unlock calls this once for each newly set achievement.
     */
    public static void achievementUnlocked() {
    }

    public static void frameUpdate() {
    }
}
