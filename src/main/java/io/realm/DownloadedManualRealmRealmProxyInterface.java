package io.realm;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;

/**
 * Accessors that a proxy for a downloaded manual must implement. They cover scalar fields and the
 * list of linked DownloadedManualIndicatorLightRealm objects.
 */
public interface DownloadedManualRealmRealmProxyInterface {
    public long getId();
    public void setId(long value);
    public String getName();
    public void setName(String value);
    public String getDescription();
    public void setDescription(String value);
    public String getCategory();
    public void setCategory(String value);
    public String getLanguage();
    public void setLanguage(String value);
    public String getUrl();
    public void setUrl(String value);
    public String getPdfFileName();
    public void setPdfFileName(String value);
    public String getTypeName();
    public void setTypeName(String value);
    public String getSubtitle();
    public void setSubtitle(String value);
    public boolean isActive();
    public void setActive(boolean value);
    public String getThumbnailUrl();
    public void setThumbnailUrl(String value);
    /**
     * Returns a RealmList of linked indicator light objects, not plain values.
     */
    public RealmList<DownloadedManualIndicatorLightRealm> getIndicatorLights();
    public void setIndicatorLights(RealmList<DownloadedManualIndicatorLightRealm> value);
}
