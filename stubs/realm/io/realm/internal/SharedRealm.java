/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One Realm file, kept in memory for the life of the process: its tables and its schema version.
 * Writes and queries hold the lock; each listener runs after every commit.
 */
public final class SharedRealm {
    private static final Map<String, SharedRealm> FILES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();
    public final ReentrantLock lock = new ReentrantLock();
    public final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();
    /** -1 until a schema has been written. */
    public long version = -1;

    private SharedRealm(String path) {
        this.path = path;
    }

    public static synchronized SharedRealm open(String path) {
        SharedRealm file = FILES.get(path);
        if (file == null) {
            file = new SharedRealm(path);
            FILES.put(path, file);
        }
        return file;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Created when absent. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public String getPath() {
        return path;
    }

    /** Deletes the row and every link to it. */
    public void remove(Row row) {
        row.getTable().rows.remove(row);
        for (Table table : tables.values()) {
            for (Row other : table.rows) {
                for (Object value : other.values) {
                    if (value instanceof List) {
                        ((List<?>) value).removeIf(linked -> linked == row);
                    }
                }
            }
        }
    }
}
