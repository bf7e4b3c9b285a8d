/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** What each generated proxy (a managed object) implements. */
public interface RealmObjectProxy {
    /** realmGet$proxyState */
    ProxyState b();

    /** realm$injectObjectContext: takes the realm, row and column info set in BaseRealm.c. */
    void c();

    /** An unmanaged copy (b) and the smallest depth it was made at (a). */
    final class CacheData<E extends RealmModel> {
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
