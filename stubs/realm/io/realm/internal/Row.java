/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/** One stored object: a value per column of its table (a list of rows for a link list). */
public class Row {
    private final Table table;
    final List<Object> values = new ArrayList<>();

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    /** -1 once the row is deleted */
    public long getIndex() {
        return table.rows.indexOf(this);
    }

    public Object get(long column) {
        return values.get((int) column);
    }

    public void set(long column, Object value) {
        values.set((int) column, value);
    }

    public String getString(long column) {
        return (String) get(column);
    }

    public long getLong(long column) {
        return (Long) get(column);
    }

    public boolean getBoolean(long column) {
        return (Boolean) get(column);
    }

    @SuppressWarnings("unchecked")
    public LinkView getLinkList(long column) {
        return new LinkView(table.getLinkTarget(column), (List<Row>) get(column));
    }

    public void setNull(long column) {
        set(column, null);
    }

    public void setString(long column, String value) {
        set(column, value);
    }

    public void setLong(long column, long value) {
        set(column, value);
    }

    public void setBoolean(long column, boolean value) {
        set(column, value);
    }
}
