/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.RealmObjectProxy;

/** Base of the model classes; a proxy takes its realm and row as it is built. */
public abstract class RealmObject implements RealmModel {
    protected RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy;
    }

    /** A deleted object's row has no index. */
    public static boolean isValid(RealmModel object) {
        return !isManaged(object) || ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex() >= 0;
    }

    public final boolean isManaged() {
        return isManaged(this);
    }
}
