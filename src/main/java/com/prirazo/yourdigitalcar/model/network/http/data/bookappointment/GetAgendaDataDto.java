/*
 * Holds the data section of an agenda response: identifying codes as strings, plus a list of days,
 * each nesting its own morning and afternoon slots. Jackson fills it through the @JsonProperty
 * names, and toString prints the whole nested tree.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.bookappointment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetAgendaDataDto {
    @JsonProperty("main")
    private String main;
    @JsonProperty("sincom")
    private String sincom;
    @JsonProperty("site")
    private String site;
    @JsonProperty("marketCode")
    private String marketCode;
    @JsonProperty("brandCode")
    private String brandCode;
    /**
     * The JSON key is capitalized, unlike the other keys here, and must match exactly. A response
     * without it leaves days null rather than empty.
     */
    @JsonProperty("Days")
    private List<GetAgendaDayDto> days;

    public String getBrandCode() {
        return brandCode;
    }

    public List<GetAgendaDayDto> getDays() {
        return days;
    }

    public String getMain() {
        return main;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getSincom() {
        return sincom;
    }

    public String getSite() {
        return site;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setDays(List<GetAgendaDayDto> days) {
        this.days = days;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setSincom(String sincom) {
        this.sincom = sincom;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public String toString() {
        // Null strings print as null, and days prints through each day's own toString.
        return "GetAgendaDataDto{" +
                "main='" + main + '\'' +
                ", sincom='" + sincom + '\'' +
                ", site='" + site + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", days=" + days +
                '}';
    }
}
