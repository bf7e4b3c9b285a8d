/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Realm on the calling thread. An async transaction runs later on the caller's looper, in a
 * Realm of its own, and then calls back there. A transaction that throws is not rolled back.
 */
public class Realm extends BaseRealm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Each call builds a new Realm, where Realm hands out one cached, reference-counted instance
     * per thread and configuration.
     */
    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Returns nothing, where Realm returns a RealmAsyncTask and runs the transaction on a
     * background thread.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkIfValid();
        new Handler(Looper.myLooper()).post(() -> {
            try (Realm realm = new Realm(configuration)) {
                realm.executeTransaction(transaction);
            } catch (RuntimeException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        });
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return configuration.mediator.copyOrUpdate(this, object, true, new HashMap<>());
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return configuration.mediator.copyOrUpdate(this, object, false, new HashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<RealmModel, io.realm.internal.RealmObjectProxy> cache = new HashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(configuration.mediator.copyOrUpdate(this, object, true, cache));
        }
        return managed;
    }

    /**
     * Takes any object with no check that it is managed and valid, where Realm throws
     * IllegalArgumentException for such an object.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return configuration.mediator.createDetachedCopy(object, Integer.MAX_VALUE, new HashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(configuration.mediator.createDetachedCopy(object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(configuration.mediator.getTableName(clazz));
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return configuration.mediator.newInstance(clazz, this, getTable(clazz).addRow(primaryKeyValue), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
