/*
 * Loads a UTF-8 resource into a lookup from text id to its row of translations, and returns a
 * translation by language index. Lines are split at newlines, with carriage returns dropped, and
 * then at tabs. If loading fails, the table keeps the rows read so far.
 */
package dormerix.game;

import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

// One line a text: its id, then the text in each language, separated by tabs.
public final class TextTable {
    private Hashtable rows = new Hashtable();

    public static TextTable load(String path, int language) {
        TextTable table = new TextTable();
        try {
            InputStreamReader in = new InputStreamReader(TextTable.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = in.read();
                if (c == '\n' || c < 0) {
                    // With an unlimited width, spaces never split a field; only tabs do.
                    Vector fields = TextRenderer.wrapText(line.toString(), "\t", Integer.MAX_VALUE, 0);
                    String[] row = new String[fields.size()];
                    fields.copyInto(row);
                    // A line without a tab, including a blank line, gives a single field and is
                    // skipped; a repeated id replaces the earlier row.
                    if (row.length > 1) {
                        table.rows.put(row[0], row);
                    }
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            } while (c >= 0);
            in.close();
        } catch (Exception e) {
            System.out.println("Texts not loaded: " + e);
        }
        return table;
    }

    public String getText(int language, String key) {
        String[] row = (String[]) rows.get(key);
        if (row == null) {
            return key;
        }
        // Language 0 reads column 1. A language past the row's columns falls back to column 1, and
        // an unknown id returns the id itself. Example: row {id, en, fr} with language 2 gives en.
        return row[language + 1 < row.length ? language + 1 : 1];
    }
}
