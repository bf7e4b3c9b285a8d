/*
 * Realm record grouping the downloaded manuals of one model code, stored under the language and
 * market that were current when it was built. Its key is "elumPdf_" plus the buildKey result for
 * those three values. That same text starts the key of each DownloadedElumManual built under the
 * same settings and model, which then adds month and year.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;

import io.realm.DownloadedElumModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownloadedElumModel extends RealmObject implements DownloadedElumModelRealmProxyInterface {
    @PrimaryKey
    private String key;
    /**
     * Null until setManuals is called on an object built with a constructor.
     */
    private RealmList<DownloadedElumManual> manuals;
    private String modelCode;
    private String language;
    private String market;
    private String imgUrl;
    private String genericCode;
    private String extraInfo;

    public DownloadedElumModel() {}

    public RealmList<DownloadedElumManual> getManuals() {
        return manuals;
    }

    public void setManuals(RealmList<DownloadedElumManual> manuals) {
        this.manuals = manuals;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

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

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The name is kept in genericCode, which the three-argument constructor fills.
     */
    public String getName() {
        return genericCode;
    }

    /**
     * setName and the three-argument constructor write the same field, so whichever runs last
     * wins.
     */
    public void setName(String name) {
        this.genericCode = name;
    }

    public DownloadedElumModel(String modelCode, String genericCode, String extraInfo) {
        // Computes key, language and market first; the modelCode assignment below repeats what it
        // already did.
        this(modelCode);
        this.modelCode = modelCode;
        this.genericCode = genericCode;
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // Logs only the model code, image URL and extra info, not the key, name, language or
        // market.
        return "DownloadedElumModel" +
                "{modelCode='" + modelCode + '\'' +
                "imgUrl='" + imgUrl + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }

    public DownloadedElumModel(String modelCode) {
        this.modelCode = modelCode;
        language = SettingsRepository.getInstance().getLanguageId();
        market = SettingsRepository.getInstance().getCountryId();
        // Settings are read once, here, so a later language or country change leaves this key as
        // it was.
        key = "elumPdf_" + DtoKeyGenerator.buildKey(language, market, modelCode);
    }
}
