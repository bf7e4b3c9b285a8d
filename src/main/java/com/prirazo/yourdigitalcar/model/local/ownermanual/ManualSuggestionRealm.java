/*
 * Realm record of a search suggestion: a keyword kept in the suggestion field, a locale kept in
 * the query field, and a timestamp. It implements RealmModel under @RealmClass instead of
 * extending RealmObject.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import io.realm.ManualSuggestionRealmRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ManualSuggestionRealm implements RealmModel, ManualSuggestionRealmRealmProxyInterface {
    @PrimaryKey
    private String key;
    private long timestamp;
    private String suggestion;
    private String query;

    public ManualSuggestionRealm() {
        // Only a generated RealmObjectProxy subclass calls realm$injectObjectContext; a plain
        // instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getKeyword() {
        return suggestion;
    }

    public void setKeyword(String keyword) {
        this.suggestion = keyword;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLocale() {
        return query;
    }

    public void setLocale(String locale) {
        this.query = locale;
    }

    public ManualSuggestionRealm(String query, String suggestion) {
        // The key joins query and suggestion, so query "ab" with suggestion "c" and query "a" with
        // suggestion "bc" both give "abc". A null argument throws NullPointerException, and the
        // timestamp stays 0.
        key = query.concat(suggestion);
        this.query = query;
        this.suggestion = suggestion;
    }
}
