/*
 * Keeps recently used owner-manual suggestions in Realm, grouped by locale, and reads them back
 * newest first. fetchByLocale runs an async query sorted by descending timestamp and delivers one
 * detached copy of the results to a listener. If more than 10 rows match, it returns only the 10
 * newest and deletes the rest. save stamps a suggestion with the current time before writing it in
 * the background, so the next fetch lists it first.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm;
import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class ManualSuggestionRepository {
    private static ManualSuggestionRepository instance;

    private ManualSuggestionRepository() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first calls
     * cannot build two instances.
     */
    public static synchronized ManualSuggestionRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new ManualSuggestionRepository();
        return instance;
    }

    public void fetchByLocale(final DatabaseRepository.OnQueryResultsListener<ManualSuggestionRealm> listener, String locale) {

        final Realm realm = Realm.getDefaultInstance();
        // The async query is empty at first; results arrive later through the change listener
        // registered below.
        final RealmResults<ManualSuggestionRealm> queryResults = realm.where(ManualSuggestionRealm.class).equalTo("locale", locale).findAllSortedAsync("timestamp", Sort.DESCENDING);

        queryResults.addChangeListener(new RealmChangeListener<RealmResults<ManualSuggestionRealm>>() {

            // keeps the 10 newest suggestions and deletes the rest from the database
            private List<ManualSuggestionRealm> copyAndTrim(final RealmResults<ManualSuggestionRealm> elements) {
                // Only called when more than 10 rows matched, so subList(0, 10) is always in
                // range; with the descending sort these are the 10 newest, copied out before the
                // older rows are deleted.
                final List<ManualSuggestionRealm> list = realm.copyFromRealm(elements.subList(0, 10));

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Walks from the last index down to 10, so each deletion leaves the
                        // positions still to visit in place; with 13 results it deletes indexes
                        // 12, 11, then 10.
                        for (int i = elements.size() - 1; i >= 10; i--)
                            elements.deleteFromRealm(i);
                    }

                });

                return list;
            }

            @Override
            public void onChange(RealmResults<ManualSuggestionRealm> element) {
                // Copies the results out of Realm in both branches, because the realm is closed on
                // the next lines and managed objects would no longer be readable.
                List<ManualSuggestionRealm> elements = element.size() > 10 ? copyAndTrim(element) : realm.copyFromRealm(element);
                // Removing the listener on its first call means the query is delivered exactly
                // once.
                queryResults.removeChangeListener(this);
                realm.close();

                if (listener != null) {
                    listener.onQueryResults(elements);
                }
            }
        });
    }

    public void save(final ManualSuggestionRealm manualSuggestion, final DatabaseRepository.OnInsertResultsListener listener) {
        final Realm realm = Realm.getDefaultInstance();

        // The timestamp is set before the write, so this suggestion sorts first in fetchByLocale.
        manualSuggestion.setTimestamp(System.currentTimeMillis());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(manualSuggestion);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The realm opened above stays open until the background transaction reports its
                // outcome, and is closed on both success and error.
                realm.close();
                if (listener != null)
                    listener.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                realm.close();
                if (listener != null)
                    listener.onError(e);
            }
        });
    }
}
