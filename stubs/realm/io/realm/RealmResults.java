/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects a query found. With change listeners, the results run their query again after each
 * commit, on the looper of the thread that made them, and then call the listeners.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private final Runnable onCommit = this::notifyLater;
    private List<Row> rows = Collections.emptyList();

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    void load() {
        rows = query.rows();
    }

    void notifyLater() {
        handler.post(() -> {
            load();
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        });
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            realm.sharedRealm.commitListeners.add(onCommit);
        }
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.sharedRealm.commitListeners.remove(onCommit);
        }
    }

    /** The results keep their rows until they run their query again. */
    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        realm.sharedRealm.remove(rows.get(location));
    }
}
