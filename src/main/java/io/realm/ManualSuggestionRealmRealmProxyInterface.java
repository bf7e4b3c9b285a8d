/*
 * Declares the get and set pairs for the four fields that the proxy implements. The copy methods
 * cast both managed and source objects to this type.
 */
package io.realm;

public interface ManualSuggestionRealmRealmProxyInterface {
    public String getKey();
    public void setKey(String value);
    public String getLocale();
    public void setLocale(String value);
    public String getKeyword();
    public void setKeyword(String value);
    public long getTimestamp();
    public void setTimestamp(long value);
}
