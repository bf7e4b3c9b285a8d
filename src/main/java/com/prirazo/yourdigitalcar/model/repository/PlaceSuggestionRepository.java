/*
 * Loads and saves place suggestions in the default Realm. Each call opens its own Realm instance
 * and closes it in the matching callback. getAll runs an async query sorted by timestamp, oldest
 * first, and hands the listener a detached copy of the results. insert writes one suggestion in an
 * async transaction and replaces any stored object with the same primary key. Both methods report
 * back only through the listener, which may be null.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;
import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class PlaceSuggestionRepository {

    private static PlaceSuggestionRepository instance;

    public static synchronized PlaceSuggestionRepository getInstance() {
        if (null != instance) {
            return instance;
        }
        instance = new PlaceSuggestionRepository();
        return instance;
    }

    public void getAll(final DatabaseRepository.OnQueryResultsListener<PlaceSuggestionRealm> listener) {
        final Realm realm = Realm.getDefaultInstance();
        // findAllSortedAsync returns a result set at once that is not yet loaded. The change
        // listener fires when the background query finishes, so the Realm must stay open until
        // then.
        final RealmResults<PlaceSuggestionRealm> results = realm.where(PlaceSuggestionRealm.class).findAllSortedAsync("timestamp", Sort.ASCENDING);
        results.addChangeListener(new RealmChangeListener<RealmResults<PlaceSuggestionRealm>>() {
            @Override
            public void onChange(RealmResults<PlaceSuggestionRealm> element) {
                // The copy has to be made before close, because managed objects can no longer be
                // read once their Realm is closed. Removing the listener makes it fire only once.
                List<PlaceSuggestionRealm> list = realm.copyFromRealm(element);
                results.removeChangeListener(this);
                realm.close();
                if (null != listener) {
                    listener.onQueryResults(list);
                }
            }
        });
    }


    public void insert(final PlaceSuggestionRealm suggestion, final DatabaseRepository.OnInsertResultsListener listener) {

        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(suggestion);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The Realm opened on the calling thread is closed on success and on error, before
                // the listener runs.
                realm.close();
                if (null != listener) {
                    listener.onSuccess();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
                if (null != listener) {
                    listener.onError(error);
                }
            }
        });

    }


}
