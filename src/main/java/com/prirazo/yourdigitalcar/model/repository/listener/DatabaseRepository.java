/*
 * Groups callback interfaces for database work on Realm models: query results arrive as a list,
 * and inserts report success or a Throwable.
 */
package com.prirazo.yourdigitalcar.model.repository.listener;

import io.realm.RealmModel;

import java.util.List;

public interface DatabaseRepository {

    interface OnUpdateListener {
    }

    interface OnDeleteResultsListener {
    }

    interface OnQueryResultsListener<E extends RealmModel> {
        void onQueryResults(List<E> results);
    }

    interface OnInsertResultsListener {
        void onError(Throwable e);

        void onSuccess();
    }
}
