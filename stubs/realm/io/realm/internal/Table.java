/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** The columns and rows of one class; a column's index is its position. */
public class Table {
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<RealmFieldType> types = new ArrayList<>();
    private final List<Boolean> nullable = new ArrayList<>();
    private final List<Table> linkTargets = new ArrayList<>();
    private final Set<Long> indexed = new HashSet<>();
    private long primaryKey = -1;
    final List<Row> rows = new ArrayList<>();

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getColumnCount() {
        return names.size();
    }

    /** -1 when absent */
    public long getColumnIndex(String column) {
        return names.indexOf(column);
    }

    public String getColumnName(long column) {
        return names.get((int) column);
    }

    public RealmFieldType getColumnType(long column) {
        return types.get((int) column);
    }

    public boolean isColumnNullable(long column) {
        return nullable.get((int) column);
    }

    public boolean hasSearchIndex(long column) {
        return indexed.contains(column);
    }

    public boolean hasPrimaryKey() {
        return primaryKey >= 0;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public Table getLinkTarget(long column) {
        return linkTargets.get((int) column);
    }

    /**
     * This stub treats two tables as having the same schema only when they are the same object.
     * Realm compares the two tables' columns instead, so distinct tables with matching columns
     * would count as the same there.
     */
    public boolean hasSameSchema(Table other) {
        return this == other;
    }

    public long addColumn(RealmFieldType type, String column, boolean isNullable) {
        return addColumn(type, column, isNullable, null);
    }

    public long addColumnLink(RealmFieldType type, String column, Table target) {
        return addColumn(type, column, false, target);
    }

    private long addColumn(RealmFieldType type, String column, boolean isNullable, Table target) {
        names.add(column);
        types.add(type);
        nullable.add(isNullable);
        linkTargets.add(target);
        for (Row row : rows) {
            row.values.add(defaultValue(type));
        }
        return names.size() - 1;
    }

    /**
     * Nullability is not consulted here, so a nullable integer or boolean column starts at 0 or
     * false. Realm starts nullable columns at null.
     */
    private static Object defaultValue(RealmFieldType type) {
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case LIST: return new ArrayList<Row>();
            default: return null;
        }
    }

    /**
     * Any column type is accepted here. Realm throws for column types it cannot index.
     */
    public void addSearchIndex(long column) {
        indexed.add(column);
    }

    public void setPrimaryKey(String column) {
        primaryKey = getColumnIndex(column);
        indexed.add(primaryKey);
    }

    /** -1 when no row matches */
    public long findFirstString(long column, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i).get(column), value)) {
                return i;
            }
        }
        return -1;
    }

    public long findFirstNull(long column) {
        return findFirstString(column, null);
    }

    public Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    public List<Row> rows() {
        return new ArrayList<>(rows);
    }

    /** Adds a row of default values that holds the given primary key. */
    public Row addRow(Object primaryKeyValue) {
        if (primaryKey >= 0 && findFirstString(primaryKey, (String) primaryKeyValue) >= 0) {
            throw new RealmException("Primary key value already exists: " + primaryKeyValue);
        }
        Row row = new Row(this);
        for (RealmFieldType type : types) {
            row.values.add(defaultValue(type));
        }
        if (primaryKey >= 0) {
            row.set(primaryKey, primaryKeyValue);
        }
        rows.add(row);
        return row;
    }

    public void setString(long column, long row, String value, boolean isDefault) {
        getUncheckedRow(row).set(column, value);
    }

    public void setNull(long column, long row, boolean isDefault) {
        getUncheckedRow(row).set(column, null);
    }

    public void setLong(long column, long row, long value, boolean isDefault) {
        getUncheckedRow(row).set(column, value);
    }

    public void setBoolean(long column, long row, boolean value, boolean isDefault) {
        getUncheckedRow(row).set(column, value);
    }
}
