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

    /** setDefaultConfiguration */
    public static void c(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        c();
        return new RealmQuery<>(this, clazz);
    }

    /** executeTransaction */
    public void a(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        c();
        new Handler(Looper.myLooper()).post(() -> {
            try (Realm realm = new Realm(configuration)) {
                realm.a(transaction);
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

    /** copyToRealmOrUpdate */
    public <E extends RealmModel> E c(E object) {
        return configuration.mediator.copyOrUpdate(this, object, true, new HashMap<>());
    }

    /** copyToRealm */
    public <E extends RealmModel> E b(E object) {
        return configuration.mediator.copyOrUpdate(this, object, false, new HashMap<>());
    }

    /** copyToRealmOrUpdate */
    public <E extends RealmModel> List<E> b(Iterable<E> objects) {
        Map<RealmModel, io.realm.internal.RealmObjectProxy> cache = new HashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(configuration.mediator.copyOrUpdate(this, object, true, cache));
        }
        return managed;
    }

    /** copyFromRealm */
    public <E extends RealmModel> E a(E object) {
        return configuration.mediator.createDetachedCopy(object, Integer.MAX_VALUE, new HashMap<>());
    }

    /** copyFromRealm */
    public <E extends RealmModel> List<E> a(Iterable<E> objects) {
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
