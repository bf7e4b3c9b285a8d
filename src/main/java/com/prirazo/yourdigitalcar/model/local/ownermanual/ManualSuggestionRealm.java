package com.prirazo.yourdigitalcar.model.local.ownermanual;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ManualSuggestionRealm implements RealmModel {
    @PrimaryKey
    private String key;
    private long timestamp;
    private String suggestion;
    private String query;

    public ManualSuggestionRealm() {}

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getKeyword() {
        return suggestion;
    }

    public ManualSuggestionRealm(String query, String suggestion) {
        // The key is plain concatenation, e.g. "oil" and " filter" give "oil filter". Both
        // arguments must be non-null.
        key = query.concat(suggestion);
        this.query = query;
        this.suggestion = suggestion;
    }
}
