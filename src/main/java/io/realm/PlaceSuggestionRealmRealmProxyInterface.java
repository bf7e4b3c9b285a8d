package io.realm;

/**
 * Accessors of the two fields: a() and a(String) for label, d() and a(long) for timestamp.
 */
public interface PlaceSuggestionRealmRealmProxyInterface {
    /**
     * This field integrate the object with the database table, into Place Suggestion Entity
     * a String that holds the place suggestion label
     */
    public String a();
    public void a(String value);

    /**
     * This field integrate the object with the database table, into Place Suggestion Entity
     * a long that holds when the place suggestion was saved
     */
    public long d();
    public void a(long value);
}
