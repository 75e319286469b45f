/*
 * Keeps one shared table of StreamEntry records keyed by string. register refuses a key that is
 * already present, returning false and keeping the old entry; lookup returns null for an unknown
 * key.
 */
import java.io.InputStream;
import java.util.Hashtable;

public final class StreamRegistry {
    public Hashtable entries;
    private static StreamRegistry instance;

    protected StreamRegistry() {
        this.entries = new Hashtable();
    }

    /**
     * Created on the first call; every caller then shares this one table.
     */
    public static StreamRegistry getInstance() {
        if (instance == null) {
            instance = new StreamRegistry();
        }
        return instance;
    }

    public final boolean register(String key, String name, int mode, byte[] data, InputStream stream, int chunkSize, int total) {
        if (this.entries.containsKey(key)) {
            return false;
        }
        StreamEntry entry = new StreamEntry();
        entry.name = name;
        entry.mode = mode;
        entry.buffer = data;
        entry.input = stream;
        entry.total = total;
        this.entries.put(key, entry);
        return true;
    }

    public final void unregister(String key) {
        this.entries.remove(key);
    }

    public final StreamEntry lookup(String key) {
        return (StreamEntry)this.entries.get(key);
    }
}
