package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;

import io.realm.Realm;

class OwnerManualRepository$5 implements Realm.Transaction.OnError {
    DatabaseRepository.OnInsertResultsListener listener;

/**
 * Passes the error on only when a listener was set. Otherwise the error is dropped.
 */
public void onError(Throwable e) {
        if (listener != null)
        listener.onError(e);
        }
        }
