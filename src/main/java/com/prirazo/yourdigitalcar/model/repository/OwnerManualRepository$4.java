package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;

import io.realm.Realm;

class OwnerManualRepository$4 implements Realm.Transaction.OnSuccess {
    DatabaseRepository.OnInsertResultsListener listener;

/**
 * Reports success only when a listener was set. A null listener is ignored.
 */
public void onSuccess() {
        if (listener != null)
            listener.onSuccess();
        }
        }
