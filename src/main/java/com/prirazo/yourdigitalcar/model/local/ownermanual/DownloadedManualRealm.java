/*
 * Realm record of a manual downloaded for a model code, stored under the language and market that
 * were current when it was built, together with its list of indicator lights. Every public getter
 * and both setters go through the realmGet$ and realmSet$ accessors rather than the fields. The
 * seven-argument constructor is the only public place that fills the file details. Apart from
 * downloaded and the indicator list, later changes go through the realmSet$ methods.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;

import io.realm.DownloadedManualRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownloadedManualRealm extends RealmObject implements DownloadedManualRealmRealmProxyInterface {
    /**
     * Equals the buildKey result for language, market and model code, with no prefix. For the same
     * three values it matches DownloadedElumModel's key without "elumPdf_", but the two classes
     * are stored in separate Realm tables.
     */
    @PrimaryKey
    private String key;
    private String urlFile;
    private String mimeType;
    /**
     * A long here, where DownloadedElumManual keeps its lastUpdate as a string.
     */
    private long lastUpdate;
    private String title;
    private String imgUrl;
    private boolean downloaded;
    private String market;
    private String language;
    private String modelCode;
    private String genericCode;
    private RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList;

    public DownloadedManualRealm() {}

    public String getKey() {
        return realmGet$key();
    }

    public String getUrlFile() {
        return realmGet$urlFile();
    }

    public String getMimeType() {
        return realmGet$mimeType();
    }

    public long getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public boolean isDownloaded() {
        return realmGet$downloaded();
    }

    /**
     * On a stored object this write, like every realmSet$ call, must run inside a Realm write
     * transaction.
     */
    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }

    public String getModelCode() {
        return realmGet$modelCode();
    }

    public String getGenericCode() {
        return realmGet$genericCode();
    }

    /**
     * On an object made by the constructor this is null until setIndicatorLightList is called.
     */
    public RealmList<DownloadedManualIndicatorLightRealm> getIndicatorLightList() {
        return realmGet$indicatorLightList();
    }

    public void setIndicatorLightList(RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList) {
        realmSet$indicatorLightList(indicatorLightList);
    }

    /**
     * Writes the fields directly on a new object that is not yet stored, reads language and market
     * from SettingsRepository at this moment, and marks the record downloaded; the indicator list
     * is left null.
     */
    public DownloadedManualRealm(String modelCode, String genericCode, String title, String urlFile, String mimeType,
                                 String imgUrl, long lastUpdate) {
        this.modelCode = modelCode;
        this.urlFile = urlFile;
        this.mimeType = mimeType;
        this.lastUpdate = lastUpdate;
        language = SettingsRepository.getInstance().getLanguageId();
        market = SettingsRepository.getInstance().getCountryId();
        // A model downloaded under a second language or market gets a different key and so a
        // separate record.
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

    // The accessors of the stored fields, which the Realm proxy overrides; the getters above go
    // through them.

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public String realmGet$urlFile() {
        return urlFile;
    }

    public void realmSet$urlFile(String value) {
        this.urlFile = value;
    }

    public String realmGet$mimeType() {
        return mimeType;
    }

    public void realmSet$mimeType(String value) {
        this.mimeType = value;
    }

    public long realmGet$lastUpdate() {
        return lastUpdate;
    }

    public void realmSet$lastUpdate(long value) {
        this.lastUpdate = value;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String value) {
        this.title = value;
    }

    public String realmGet$imgUrl() {
        return imgUrl;
    }

    public void realmSet$imgUrl(String value) {
        this.imgUrl = value;
    }

    public boolean realmGet$downloaded() {
        return downloaded;
    }

    public void realmSet$downloaded(boolean value) {
        this.downloaded = value;
    }

    public String realmGet$market() {
        return market;
    }

    public void realmSet$market(String value) {
        this.market = value;
    }

    public String realmGet$language() {
        return language;
    }

    public void realmSet$language(String value) {
        this.language = value;
    }

    public String realmGet$modelCode() {
        return modelCode;
    }

    public void realmSet$modelCode(String value) {
        this.modelCode = value;
    }

    public String realmGet$genericCode() {
        return genericCode;
    }

    public void realmSet$genericCode(String value) {
        this.genericCode = value;
    }

    public RealmList<DownloadedManualIndicatorLightRealm> realmGet$indicatorLightList() {
        return indicatorLightList;
    }

    public void realmSet$indicatorLightList(RealmList<DownloadedManualIndicatorLightRealm> value) {
        this.indicatorLightList = value;
    }
}
