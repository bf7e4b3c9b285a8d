package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row for a downloaded owner manual of one model, with its indicator lights.
 */
public class DownloadedManualRealm extends RealmObject {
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
        return key;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getGenericCode() {
        return genericCode;
    }

    public RealmList<DownloadedManualIndicatorLightRealm> getIndicatorLightList() {
        return indicatorLightList;
    }

    public void setIndicatorLightList(RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList) {
        this.indicatorLightList = indicatorLightList;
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
}
