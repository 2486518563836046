/*
 * Keeps seven achievement flags in a static array and saves them as seven booleans in a record
 * store named "Achievements". load must run before save will write anything, so the stored flags
 * are never overwritten with the all-false defaults. unlock sets one flag and fires the unlock
 * hook.
 */
package dormerix.core;

import dormerix.system.RecordStorage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {
    private static boolean[] unlocked;
    private static boolean loaded;

    public static void reset() {
        for (int i = 0; i < 7; i++) {
            unlocked[i] = false;
        }
    }

    /**
     * n must be 0 to 6. Unlocking a flag that is already set does nothing. Each newly set flag
     * fires the hook once, and setting the last of flags 0–5 loops round to set flag 6 and fire
     * the hook again.
     */
    public static void unlock(int n) {
        // once the first six are unlocked, achievement 6 is unlocked as well
        for (; !unlocked[n]; n = 6) {
            unlocked[n] = true;
            Placeholders.achievementUnlocked();
            for (int i = 0; i <= 5; i++) {
                if (!unlocked[i]) {
                    return;
                }
            }
        }
    }

    public static void load() {
        final RecordStorage store = RecordStorage.openForReading("Achievements");
        if (store == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            loaded = true;
            return;
        }
        try {
            final DataInputStream in;
            // An empty store leaves the flags as they are, so a first run starts with all seven
            // false.
            if ((in = store.getInputStream()) != null && in.available() > 0) {
                for (int i = 0; i < 7; ++i) {
                    unlocked[i] = in.readBoolean();
                }
            }
            store.close();
        }
        catch (Exception e) {
            // A read error clears every flag rather than keeping a partly read set.
            reset();
        }
        loaded = true;
    }

    public static void save() {
        if (!loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        final RecordStorage store;
        if ((store = RecordStorage.openForWriting("Achievements")) == null) {
            return;
        }
        try {
            final DataOutputStream out = store.getOutputStream();
            for (int i = 0; i < 7; ++i) {
                out.writeBoolean(unlocked[i]);
            }
            store.close();
        }
        catch (IOException ex) {}
    }

    static {
        AchievementStore.unlocked = new boolean[7];
        AchievementStore.loaded = false;
    }
}
