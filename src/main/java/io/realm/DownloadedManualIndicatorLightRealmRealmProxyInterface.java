/*
 * Lists the get and set pair for each of the five string fields that
 * DownloadedManualIndicatorLightRealmRealmProxy implements against its table row.
 */
package io.realm;

public interface DownloadedManualIndicatorLightRealmRealmProxyInterface {
    public String getKey();
    public void setKey(String value);
    public String getFileName();
    public void setFileName(String value);
    public String getIconFileName();
    public void setIconFileName(String value);
    public String getType();
    public void setType(String value);
    public String getTitle();
    public void setTitle(String value);
}
