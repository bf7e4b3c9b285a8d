/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Equality conditions joined by AND, and an optional sort. */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private Predicate<Row> condition = row -> true;
    private Comparator<Row> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalToValue(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equalToValue(field, value);
    }

    private RealmQuery<E> equalToValue(String field, Object value) {
        long column = column(field);
        // Any column type is compared with Objects.equals, so a String against a long column
        // matches no row, where Realm throws IllegalArgumentException.
        condition = condition.and(row -> Objects.equals(row.get(column), value));
        return this;
    }

    private long column(String field) {
        long column = table.getColumnIndex(field);
        if (column < 0) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist.");
        }
        return column;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, clazz, this);
        results.load();
        return results;
    }

    /** The results load on this thread's looper, then tell their listeners. */
    public RealmResults<E> findAllAsync() {
        // On a thread without a looper the results have no handler and notifyLater fails with a
        // NullPointerException, where Realm throws IllegalStateException.
        RealmResults<E> results = new RealmResults<>(realm, clazz, this);
        results.notifyLater();
        return results;
    }

    /** Nulls sort first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSortedAsync(String field, Sort sort) {
        long column = column(field);
        Comparator<Row> ascending = Comparator.comparing(row -> (Comparable) row.get(column), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == Sort.ASCENDING ? ascending : ascending.reversed();
        return findAllAsync();
    }

    public E findFirst() {
        List<Row> rows = rows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    List<Row> rows() {
        realm.sharedRealm.lock.lock();
        try {
            List<Row> rows = new ArrayList<>();
            for (Row row : table.rows()) {
                if (condition.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            return rows;
        } finally {
            realm.sharedRealm.lock.unlock();
        }
    }
}
