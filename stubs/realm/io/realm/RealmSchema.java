/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.SharedRealm;

import java.util.HashMap;
import java.util.Map;

/** The classes of one Realm file; class X is stored in table class_X. */
public class RealmSchema {
    private static final String TABLE_PREFIX = "class_";
    private final SharedRealm sharedRealm;
    final Map<Class<? extends RealmModel>, ColumnInfo> columnInfo = new HashMap<>();

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfo.get(clazz);
    }

    /** null when the class is absent */
    public RealmObjectSchema get(String className) {
        return contains(className) ? create(className) : null;
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(sharedRealm.getTable(TABLE_PREFIX + className));
    }

    public boolean contains(String className) {
        return sharedRealm.hasTable(TABLE_PREFIX + className);
    }
}
