package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.utils.DtoKeyGenerator;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row that groups the downloaded manuals of one model.
 */
public class DownloadedElumModel extends RealmObject {
    @PrimaryKey
    private String key;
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

    /**
     * Delegates first so the key, language and market from settings are set.
     */
    public DownloadedElumModel(String modelCode, String genericCode, String extraInfo) {
        this(modelCode);
        this.modelCode = modelCode;
        this.genericCode = genericCode;
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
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
        // DownloadedElumManual keys use the same prefix and append "_" + month + "_" + year. Under
        // the same settings, a manual's key starts with its model's key.
        key = "elumPdf_" + DtoKeyGenerator.buildKey(language, market, modelCode);
    }
}
