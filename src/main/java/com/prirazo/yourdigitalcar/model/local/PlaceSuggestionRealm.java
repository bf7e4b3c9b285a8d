/*
 * Stores a place suggestion in a Realm table, keyed by its label and stamped with a timestamp.
 * Constructors, getLabelText and toString go through the realmGet$/realmSet$ accessors rather than
 * the fields. A RealmObjectProxy subclass that overrides those accessors therefore sees every read
 * and write.
 */
package com.prirazo.yourdigitalcar.model.local;

import io.realm.PlaceSuggestionRealmRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class PlaceSuggestionRealm implements RealmModel, PlaceSuggestionRealmRealmProxyInterface {

    /**
     * Primary key, so two suggestions with the same label map to one Realm row.
     */
    @PrimaryKey
    private String label;

    private long timestamp;

    /**
     * Realm needs a public no-argument constructor so it can create instances itself.
     */
    public PlaceSuggestionRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public PlaceSuggestionRealm(String label, long timestamp) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$label(label);
        realmSet$timestamp(timestamp);
    }

    public String getLabelText(){
        return this.realmGet$label();
    }


    @Override
    public String toString() {
        return "PlaceSuggestionRealm{" +
                "label='" + realmGet$label() + '\'' +
                ", timestamp=" + realmGet$timestamp() +
                '}';
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }
}
