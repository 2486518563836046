/*
 * Keeps a ten-entry table of scores sorted high to low, with parallel names, plus a pickup counter
 * and three hint flags, and stores them as one record. save writes ten ints, ten UTF strings and
 * then the three hint ints, and load reads them back in that same order; pickupCount is never
 * stored.
 */
package dormerix.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import dormerix.system.RecordStorage;

public final class HighScores {
    public static int[] scores = new int[10];
    public static String[] names = { "", "", "", "", "", "", "", "", "", "" };
    public static int pickupCount;
    public static int controlsHint = 1, powerup1Hint = 1, powerup2Hint = 1;

    public static void add(int score, String name) {
        // Scores of zero or less, and scores not above the tenth entry, are dropped, so a score
        // that only ties the last entry never enters.
        if (score <= 0 || score <= scores[9]) {
            return;
        }
        int i = 9;
        // Shifts entries down while the one above is smaller, so a new score lands below any equal
        // scores already present. Example: with 50, 40, 30 at the top, 35 stops at index 2 and 30
        // moves to index 3.
        for (; i > 0 && scores[i - 1] < score; i--) {
            scores[i] = scores[i - 1];
            names[i] = names[i - 1];
        }
        scores[i] = score;
        names[i] = name;
    }

    public static void load() {
        RecordStorage store = RecordStorage.openForReading("HighScores");
        if (store == null) {
            return;
        }
        try {
            DataInputStream in = store.getInputStream();
            for (int i = 0; i < 10; i++) {
                scores[i] = in.readInt();
            }
            for (int i = 0; i < 10; i++) {
                names[i] = in.readUTF();
            }
            controlsHint = in.readInt();
            powerup1Hint = in.readInt();
            powerup2Hint = in.readInt();
            store.close();
        }
        catch (Exception e) {
            // Any read failure, including the empty stream from a store with no records, clears
            // the scores and names; the hint flags keep their current values.
            reset();
        }
    }

    public static void save() {
        RecordStorage store = RecordStorage.openForWriting("HighScores");
        if (store == null) {
            return;
        }
        try {
            DataOutputStream out = store.getOutputStream();
            for (int i = 0; i < 10; i++) {
                out.writeInt(scores[i]);
            }
            for (int i = 0; i < 10; i++) {
                out.writeUTF(names[i]);
            }
            out.writeInt(controlsHint);
            out.writeInt(powerup1Hint);
            out.writeInt(powerup2Hint);
            store.close();
        }
        catch (IOException e) {
        }
    }

    public static void reset() {
        for (int i = 0; i < 10; i++) {
            scores[i] = 0;
            names[i] = "";
        }
    }
}
