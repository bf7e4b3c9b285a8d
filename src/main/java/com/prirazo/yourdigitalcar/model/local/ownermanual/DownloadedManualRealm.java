package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;

import io.realm.DownloadedManualRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row for a downloaded owner manual of one model, with its indicator lights.
 */
public class DownloadedManualRealm extends RealmObject implements DownloadedManualRealmRealmProxyInterface {
    @PrimaryKey
    private String key;
    private String urlFile;
    private String mimeType;
    /**
     * Stored as a long here, unlike the string lastUpdate of DownloadedElumManual.
     */
    private long lastUpdate;
    private String title;
    private String imgUrl;
    private boolean downloaded;
    private String market;
    private String language;
    private String modelCode;
    private String genericCode;
    /**
     * Null until setIndicatorLightList is called. The constructors do not create it.
     */
    private RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList;

    public DownloadedManualRealm() {}

    public String getKey() {
        return getName();
    }

    public String getUrlFile() {
        return getSubtitle();
    }

    public String getMimeType() {
        return getUrl();
    }

    public long getLastUpdate() {
        return getId();
    }

    public String getTitle() {
        return getThumbnailUrl();
    }

    public String getImgUrl() {
        return getTypeName();
    }

    public boolean isDownloaded() {
        return isActive();
    }

    public void setDownloaded(boolean downloaded) {
        setActive(downloaded);
    }

    public String getModelCode() {
        return getDescription();
    }

    public String getGenericCode() {
        return getCategory();
    }

    public RealmList<DownloadedManualIndicatorLightRealm> getIndicatorLightList() {
        return getIndicatorLights();
    }

    public void setIndicatorLightList(RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList) {
        setIndicatorLights(indicatorLightList);
    }

    /**
     * Marks the row as downloaded. Language and market are taken from the settings at construction
     * time.
     */
    public DownloadedManualRealm(String modelCode, String genericCode, String title, String urlFile, String mimeType,
                                 String imgUrl, long lastUpdate) {
        this.modelCode = modelCode;
        this.urlFile = urlFile;
        this.mimeType = mimeType;
        this.lastUpdate = lastUpdate;
        language = SettingsRepository.getInstance().getLanguageId();
        market = SettingsRepository.getInstance().getCountryId();
        // The key has no prefix and no date parts, so there is one key per language, market and
        // model. A later download for the same three values gets the same key.
        key = DtoKeyGenerator.buildKey(language, market, modelCode);
        this.genericCode = genericCode;
        this.title = title;
        this.imgUrl = imgUrl;
        downloaded = true;
    }

    @Override
    public String toString() {
        return "DownloadedManualRealm" +
                "{key='" + getKey() +
                "', urlFile='" + getUrlFile() +
                "', mimeType='" + getMimeType() +
                "', lastUpdate=" + getLastUpdate() +
                ", title='" + getTitle() +
                "', imgUrl='" + getImgUrl() +
                "', downloaded=" + isDownloaded() +
                ", market='" + market +
                "', language='" + language +
                "', modelCode='" + getModelCode() +
                "', genericCode='" + getGenericCode() +
                "', indicatorLightList=" + getIndicatorLightList() +
                '}';
    }

    // The accessors of the stored fields, under the names the Realm proxy overrides (getName reads
    // 'key', getSubtitle 'urlFile' ...); the getters above go through them.

    public String getName() {
        return key;
    }

    public void setName(String value) {
        this.key = value;
    }

    public String getSubtitle() {
        return urlFile;
    }

    public void setSubtitle(String value) {
        this.urlFile = value;
    }

    public String getUrl() {
        return mimeType;
    }

    public void setUrl(String value) {
        this.mimeType = value;
    }

    public long getId() {
        return lastUpdate;
    }

    public void setId(long value) {
        this.lastUpdate = value;
    }

    public String getThumbnailUrl() {
        return title;
    }

    public void setThumbnailUrl(String value) {
        this.title = value;
    }

    public String getTypeName() {
        return imgUrl;
    }

    public void setTypeName(String value) {
        this.imgUrl = value;
    }

    public boolean isActive() {
        return downloaded;
    }

    public void setActive(boolean value) {
        this.downloaded = value;
    }

    public String getPdfFileName() {
        return market;
    }

    public void setPdfFileName(String value) {
        this.market = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getDescription() {
        return modelCode;
    }

    public void setDescription(String value) {
        this.modelCode = value;
    }

    public String getCategory() {
        return genericCode;
    }

    public void setCategory(String value) {
        this.genericCode = value;
    }

    public RealmList<DownloadedManualIndicatorLightRealm> getIndicatorLights() {
        return indicatorLightList;
    }

    public void setIndicatorLights(RealmList<DownloadedManualIndicatorLightRealm> value) {
        this.indicatorLightList = value;
    }
}
