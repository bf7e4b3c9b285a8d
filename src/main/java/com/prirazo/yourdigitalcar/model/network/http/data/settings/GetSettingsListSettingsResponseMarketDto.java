/*
 * Describes one market in the settings response: its identifiers, map bounds, regions, language
 * maps, number format, phone prefix and roadside-assistance numbers. Every JSON key is declared on
 * a field through @JsonProperty. NON_NULL leaves out unset object values when serialized, but the
 * primitive enabled flag is always written.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.GetSettingsListResponseLanguageDto;
import com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance.RoadAssistanceResponseDto;

import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetSettingsListSettingsResponseMarketDto {
    @JsonProperty("mapBound")
    private List<CountryCooDto> mapBound = null;

    /**
     * A primitive field behind boxed accessors: getEnabled never returns null, and setEnabled must
     * not receive null, because the value is unboxed on assignment.
     */
    @JsonProperty("enabled")
    private boolean enabled;

    /**
     * The key is uppercase "ID", and the field is named iD, with accessors getID and setID.
     */
    @JsonProperty("ID")
    private Integer iD;

    @JsonProperty("market")
    private String market;

    /**
     * A boxed Integer here, so it can be null, whereas GetRoadsideDataResponseDto stores
     * marketCode as a primitive int.
     */
    @JsonProperty("marketCode")
    private Integer marketCode;

    @JsonProperty("marketId")
    private String marketId;

    @JsonProperty("numberFormat")
    private GetSettingsMarketNumberFormatResponseDto numberFormat;

    @JsonProperty("prefix")
    private String prefix;

    @JsonProperty("regions")
    private List<GetSettingsListSettingsResponseRegionDto> regions = null;

    /**
     * The JSON key is "supportedLanguages", but the field and its accessors are named
     * supportedLanguagesMap, so the key lives only in this annotation.
     */
    @JsonProperty("supportedLanguages")
    private Map<String, GetSettingsListResponseLanguageDto> supportedLanguagesMap = null;

    /**
     * Has the same value type as supportedLanguagesMap, a map of string keys to language entries,
     * but it is bound to the separate key "otherLanguage".
     */
    @JsonProperty("otherLanguage")
    private Map<String, GetSettingsListResponseLanguageDto> otherLanguage = null;

    /**
     * Reuses RoadAssistanceResponseDto, the same type that holds the fromCountry and fromAbroad
     * numbers in the roadside response.
     */
    @JsonProperty("roadAssistance")
    private RoadAssistanceResponseDto roadAssistance;

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getID() {
        return iD;
    }

    public List<CountryCooDto> getMapBound() {
        return mapBound;
    }

    public String getMarket() {
        return market;
    }

    public Integer getMarketCode() {
        return marketCode;
    }

    public String getMarketId() {
        return marketId;
    }

    public GetSettingsMarketNumberFormatResponseDto getNumberFormat() {
        return numberFormat;
    }

    public Map<String, GetSettingsListResponseLanguageDto> getOtherLanguage() {
        return otherLanguage;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<GetSettingsListSettingsResponseRegionDto> getRegions() {
        return regions;
    }

    public RoadAssistanceResponseDto getRoadAssistance() {
        return roadAssistance;
    }

    public Map<String, GetSettingsListResponseLanguageDto> getSupportedLanguagesMap() {
        return supportedLanguagesMap;
    }

    /**
     * enabled is unboxed into the primitive field here, so a null argument throws a
     * NullPointerException.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setMapBound(List<CountryCooDto> mapBound) {
        this.mapBound = mapBound;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMarketCode(Integer marketCode) {
        this.marketCode = marketCode;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setNumberFormat(GetSettingsMarketNumberFormatResponseDto numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setOtherLanguage(Map<String, GetSettingsListResponseLanguageDto> otherLanguage) {
        this.otherLanguage = otherLanguage;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRegions(List<GetSettingsListSettingsResponseRegionDto> regions) {
        this.regions = regions;
    }

    public void setRoadAssistance(RoadAssistanceResponseDto roadAssistance) {
        this.roadAssistance = roadAssistance;
    }

    public void setSupportedLanguagesMap(Map<String, GetSettingsListResponseLanguageDto> supportedLanguagesMap) {
        this.supportedLanguagesMap = supportedLanguagesMap;
    }

    @Override
    public String toString() {
        // The fields print in a different order from their declaration, with iD first and prefix
        // last.
        return "GetSettingsListSettingsResponseMarketDto{" +
                "iD=" + iD +
                ", market='" + market + '\'' +
                ", marketId='" + marketId + '\'' +
                ", marketCode=" + marketCode +
                ", mapBound=" + mapBound +
                ", regions=" + regions +
                ", supportedLanguagesMap=" + supportedLanguagesMap +
                ", otherLanguage=" + otherLanguage +
                ", roadAssistance=" + roadAssistance +
                ", enabled=" + enabled +
                ", numberFormat=" + numberFormat +
                ", prefix='" + prefix + '\'' +
                '}';
    }
}
