package io.realm;

/**
 * Accessors of the two fields, label and timestamp.
 */
public interface PlaceSuggestionRealmRealmProxyInterface {
    /**
     * This field integrate the object with the database table, into Place Suggestion Entity
     * a String that holds the place suggestion label
     */
    public String realmGet$label();
    public void realmSet$label(String value);

    /**
     * This field integrate the object with the database table, into Place Suggestion Entity
     * a long that holds when the place suggestion was saved
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
