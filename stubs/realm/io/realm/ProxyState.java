/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/** The realm and row behind one managed object. */
public final class ProxyState<E extends RealmModel> {
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    public ProxyState(E model) {
    }

    /** getRealm$realm */
    public BaseRealm c() {
        return realm;
    }

    /** setRealm$realm */
    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    /** getRow$realm */
    public Row d() {
        return row;
    }

    /** setRow$realm */
    public void b(Row row) {
        this.row = row;
    }

    /** isUnderConstruction */
    public boolean e() {
        return underConstruction;
    }

    /** setConstructionFinished */
    public void f() {
        underConstruction = false;
    }

    /** getAcceptDefaultValue$realm */
    public boolean a() {
        return acceptDefaultValue;
    }

    /** setAcceptDefaultValue$realm */
    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /** getExcludeFields$realm */
    public List<String> b() {
        return excludeFields;
    }

    /** setExcludeFields$realm */
    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }
}
