package com.prirazo.yourdigitalcar.model.repository;

import io.realm.Realm;

import java.util.List;

/**
 * Writes every object in items within the transaction it is given.
 */
class OwnerManualRepository$3 implements Realm.Transaction {
    List items;

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(items);
    }
}
