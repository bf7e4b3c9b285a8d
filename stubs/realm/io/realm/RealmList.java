/* Stand-in for Realm Java 3.0 (io.realm), in memory: no registry serves 3.0 and its native core loads only on Android. Only the members the app calls, under the names it calls them by. */
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A plain list until a proxy hands out a managed one, backed by a link list of its row. */
public class RealmList<E extends RealmModel> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final LinkView links;
    private final BaseRealm realm;

    public RealmList() {
        this(null, null, null);
    }

    RealmList(Class<E> clazz, LinkView links, BaseRealm realm) {
        this.unmanaged = links == null ? new ArrayList<>() : null;
        this.clazz = clazz;
        this.links = links;
        this.realm = realm;
    }

    public boolean isManaged() {
        return links != null;
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanaged.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, links.rows.get(location));
    }

    @Override
    public int size() {
        return isManaged() ? links.rows.size() : unmanaged.size();
    }

    /** A managed list takes managed objects of its realm. */
    @Override
    public void add(int location, E object) {
        if (isManaged()) {
            links.rows.add(location, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm());
        } else {
            unmanaged.add(location, object);
        }
    }

    @Override
    public void clear() {
        if (isManaged()) {
            links.clear();
        } else {
            unmanaged.clear();
        }
    }
}
