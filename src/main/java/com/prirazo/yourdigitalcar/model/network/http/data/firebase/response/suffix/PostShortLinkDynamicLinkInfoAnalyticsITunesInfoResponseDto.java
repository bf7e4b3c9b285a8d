/*
 * Holds four string values from the itunesConnectAnalytics object of a short-link response, bound
 * from the JSON keys at, ct, mt and pt.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoAnalyticsITunesInfoResponseDto {

    /**
     * The annotation fixes the JSON key; an absent key leaves the field null, and toString then
     * prints the text null.
     */
    @JsonProperty("at")
    private String at;

    @JsonProperty("ct")
    private String ct;

    @JsonProperty("mt")
    private String mt;

    @JsonProperty("pt")
    private String pt;

    public String getAt() {
        return at;
    }

    public String getCt() {
        return ct;
    }

    public String getMt() {
        return mt;
    }

    public String getPt() {
        return pt;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    /**
     * Fields print in declaration order, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoAnalyticsITunesInfoResponseDto{" +
                "at='" + at + '\'' +
                ", ct='" + ct + '\'' +
                ", mt='" + mt + '\'' +
                ", pt='" + pt + '\'' +
                '}';
    }
}
