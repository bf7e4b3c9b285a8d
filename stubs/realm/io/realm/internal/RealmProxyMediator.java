/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Hands each model class on to its proxy; a module's mediator is io.realm.<module>Mediator. */
public abstract class RealmProxyMediator {
    /** createTable */
    public abstract Table a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm);

    /** getTableName */
    public abstract String c(Class<? extends RealmModel> clazz);

    /** createRealmObjectSchema */
    public abstract RealmObjectSchema a(Class<? extends RealmModel> clazz, RealmSchema realmSchema);

    /** validateTable */
    public abstract ColumnInfo a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns);

    /** newInstance */
    public abstract <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    /** getModelClasses */
    public abstract Set<Class<? extends RealmModel>> a();

    /** transformerApplied */
    public abstract boolean b();

    /** copyOrUpdate */
    public abstract <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);

    /** createDetachedCopy */
    public abstract <E extends RealmModel> E a(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    /** checkClass */
    protected static void a(Class<? extends RealmModel> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /** getMissingProxyClassException */
    protected static RealmException b(Class<? extends RealmModel> clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }
}
