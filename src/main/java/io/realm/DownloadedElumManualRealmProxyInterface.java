package io.realm;

/**
 * Getter and setter pairs for each persisted field, used by Realm proxies. Size is a long, the
 * downloaded flag is a boolean, and every other field is a String.
 */
public interface DownloadedElumManualRealmProxyInterface {
    public String getUrl();
    public void setUrl(String value);
    public void setFileName(String value);
    public String getFileName();
    public void setSize(long value);
    public long getSize();
    public void setDownloaded(boolean value);
    public boolean isDownloaded();
    public void setLanguage(String value);
    public String getLanguage();
    public void setTitle(String value);
    public String getTitle();
    public void setSubtitle(String value);
    public String getSubtitle();
    public void setSummary(String value);
    public String getSummary();
    public void setCover(String value);
    public String getCover();
    public void setThumbnail(String value);
    public String getThumbnail();
    public void setAuthor(String value);
    public String getAuthor();
    public void setIsbn(String value);
    public String getIsbn();
    public void setVersion(String value);
    public String getVersion();
    public void setMd5(String value);
    public String getMd5();
    public void setPath(String value);
    public String getPath();
}
