package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;

/**
 * Getters and setters for the eight persisted fields. The proxy implements each pair against its
 * row, and it rejects setKey with RealmException outside the proxyState.isUnderConstruction() case.
 */
public interface DownloadedElumModelRealmProxyInterface {
    public String getKey();
    public void setKey(String value);
    public String getMarket();
    public void setMarket(String value);
    public String getLanguage();
    public void setLanguage(String value);
    public String getModelCode();
    public void setModelCode(String value);
    public String getName();
    public void setName(String value);
    public String getExtraInfo();
    public void setExtraInfo(String value);
    public RealmList<DownloadedElumManual> getManuals();
    public void setManuals(RealmList<DownloadedElumManual> value);
    public String getImgUrl();
    public void setImgUrl(String value);
}
