/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import java.util.List;

/** The rows that a link list column of one row points to. */
public class LinkView {
    private final Table target;
    public final List<Row> rows;

    LinkView(Table target, List<Row> rows) {
        this.target = target;
        this.rows = rows;
    }

    public void clear() {
        rows.clear();
    }

    /** Adds the target table's row at this index. */
    public void add(long rowIndex) {
        rows.add(target.getUncheckedRow(rowIndex));
    }
}
