/*
 * Stores a named record store's data in a single record, read or written through data streams.
 * openForReading loads record 1 into an in-memory stream, empty when the store has no records, and
 * returns null if the store cannot be opened. openForWriting buffers all output in memory. close
 * writes that buffer and then closes the store, so nothing is stored until close runs.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    private RecordStore store;
    private DataInputStream input;
    private ByteArrayOutputStream bytes;
    private DataOutputStream output;

    private RecordStorage(RecordStore store) {
        this.store = store;
    }

    public static RecordStorage openForReading(String name) {
        try {
            RecordStorage storage = new RecordStorage(RecordStore.openRecordStore(name, false));
            // Only record 1 is read, the record that close overwrites.
            byte[] data = storage.store.getNumRecords() > 0 ? storage.store.getRecord(1) : null;
            storage.input = new DataInputStream(new ByteArrayInputStream(data != null ? data : new byte[0]));
            return storage;
        } catch (Exception e) {
            return null;
        }
    }

    public static RecordStorage openForWriting(String name) {
        try {
            RecordStorage storage = new RecordStorage(RecordStore.openRecordStore(name, true));
            storage.bytes = new ByteArrayOutputStream();
            storage.output = new DataOutputStream(storage.bytes);
            return storage;
        } catch (Exception e) {
            return null;
        }
    }

    public DataInputStream getInputStream() {
        return input;
    }

    public DataOutputStream getOutputStream() {
        return output;
    }

    public void close() {
        try {
            if (output != null) {
                byte[] data = bytes.toByteArray();
                // An empty store gets its first record added; otherwise record 1 is replaced with
                // the whole new contents.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("RecordStore not written: " + e);
        }
    }
}
