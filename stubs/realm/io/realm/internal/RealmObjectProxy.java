/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** What each generated proxy (a managed object) implements. */
public interface RealmObjectProxy {
    ProxyState realmGet$proxyState();

    /** Takes the realm, row and column info set in BaseRealm.objectContext. */
    void realm$injectObjectContext();

    /** An unmanaged copy and the smallest depth it was made at. */
    final class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
