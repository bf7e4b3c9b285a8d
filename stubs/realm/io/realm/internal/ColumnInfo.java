/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

/** The column index of each field of one class. */
public abstract class ColumnInfo implements Cloneable {
    private Map<String, Long> indicesMap;

    /** getValidColumnIndex */
    protected final long a(String realmPath, Table table, String className, String columnName) {
        long index = table.getColumnIndex(columnName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
        }
        return index;
    }

    /** getIndicesMap */
    public Map<String, Long> a() {
        return indicesMap;
    }

    /** setIndicesMap */
    protected final void a(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }

    /** copyColumnInfoFrom */
    public abstract void a(ColumnInfo other);

    @Override
    public ColumnInfo clone() {
        try {
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
