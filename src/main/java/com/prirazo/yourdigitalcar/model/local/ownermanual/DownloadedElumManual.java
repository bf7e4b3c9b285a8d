/*
 * Realm record of one downloaded manual file for a model, month and year, stored under the
 * language and market that were current when it was built. The three-argument constructor reads
 * both from SettingsRepository and builds the string primary key. The long constructor chains to
 * it, then stores the file details, month, year, period and timestamp and marks the record
 * downloaded.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;

import io.realm.DownloadedElumManualRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownloadedElumManual extends RealmObject implements DownloadedElumManualRealmProxyInterface {
    /**
     * Built from language, market, model code, month and year, so a second manual with all five
     * values equal gets the same key and, as the primary key, maps to the same stored record.
     */
    @PrimaryKey
    private String key;
    private String urlFile;
    private String mimeType;
    /**
     * Kept as a string here, while DownloadedManualRealm keeps its lastUpdate as a long.
     */
    private String lastUpdate;
    private String title;
    private String imgUrl;
    private boolean downloaded;
    private String market;
    private String language;
    private String modelCode;
    private String genericCode;
    private String year;
    private String month;
    private String period;
    private long timestamp;

    public DownloadedElumManual() {}

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getGenericCode() {
        return genericCode;
    }

    public void setGenericCode(String genericCode) {
        this.genericCode = genericCode;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public DownloadedElumManual(String modelCode, String genericCode, String title, String urlFile, String mimeType,
                                String imgUrl, String lastUpdate, String month, String year, String period,
                                long timestamp) {
        // Runs first and sets key, language, market and model code; the setModelCode call below
        // writes the same value again.
        this(modelCode, month, year);
        setModelCode(modelCode);
        setUrlFile(urlFile);
        setMimeType(mimeType);
        setLastUpdate(lastUpdate);
        setGenericCode(genericCode);
        setTitle(title);
        setImgUrl(imgUrl);
        setDownloaded(true);
        // The three-argument constructor puts month and year only into the key, so these two calls
        // are what store them as fields.
        setMonth(month);
        setYear(year);
        setPeriod(period);
        setTimestamp(timestamp);
    }

    @Override
    public String toString() {
        return "DownloadedElumManual{" +
                "key='" + key + '\'' +
                ", urlFile='" + urlFile + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", lastUpdate=" + lastUpdate +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", downloaded=" + downloaded +
                ", market='" + market + '\'' +
                ", language='" + language + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", genericCode='" + genericCode + '\'' +
                ", month=" + month +
                ", year=" + year +
                ", period=" + period +
                ", ts=" + timestamp +
                '}';
    }

    /**
     * Language and market are read once, here, so a later settings change does not alter the key.
     * Month and year go only into the key and stay null as fields when this constructor is used
     * alone.
     */
    public DownloadedElumManual(String modelCode, String month, String year) {
        this.modelCode = modelCode;
        language = SettingsRepository.getInstance().getLanguageId();
        market = SettingsRepository.getInstance().getCountryId();
        // With month "M" and year "Y" the key is "elumPdf_" plus the buildKey result plus "_M_Y";
        // String.concat throws NullPointerException when month or year is null.
        key = "elumPdf_".concat(DtoKeyGenerator.buildKey(language, market, modelCode)).concat("_").concat(month)
                .concat("_").concat(year);
    }
}
