package io.realm;

/**
 * Getter and setter pairs for each persisted field, used by Realm proxies. The timestamp is a long, the
 * downloaded flag is a boolean, and every other field is a String.
 */
public interface DownloadedElumManualRealmProxyInterface {
    public String getKey();
    public void setKey(String value);
    public String getUrlFile();
    public void setUrlFile(String value);
    public String getMimeType();
    public void setMimeType(String value);
    public String getLastUpdate();
    public void setLastUpdate(String value);
    public String getTitle();
    public void setTitle(String value);
    public String getImgUrl();
    public void setImgUrl(String value);
    public boolean isDownloaded();
    public void setDownloaded(boolean value);
    public String getMarket();
    public void setMarket(String value);
    public String getLanguage();
    public void setLanguage(String value);
    public String getModelCode();
    public void setModelCode(String value);
    public String getGenericCode();
    public void setGenericCode(String value);
    public String getMonth();
    public void setMonth(String value);
    public String getYear();
    public void setYear(String value);
    public String getPeriod();
    public void setPeriod(String value);
    public long getTimestamp();
    public void setTimestamp(long value);
}
