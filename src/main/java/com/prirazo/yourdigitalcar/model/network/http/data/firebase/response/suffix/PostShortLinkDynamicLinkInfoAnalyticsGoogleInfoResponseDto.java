/*
 * Holds six string values from the googlePlayAnalytics object of a short-link response, one per
 * JSON key of the same name: gclid, utmCampaign, utmContent, utmMedium, utmSource and utmTerm.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoAnalyticsGoogleInfoResponseDto {

    /**
     * Every field is a plain String with no default, so any key missing from the response leaves
     * its getter returning null.
     */
    @JsonProperty("gclid")
    private String gclid;

    @JsonProperty("utmCampaign")
    private String utmCampaign;

    @JsonProperty("utmContent")
    private String utmContent;

    @JsonProperty("utmMedium")
    private String utmMedium;

    @JsonProperty("utmSource")
    private String utmSource;

    @JsonProperty("utmTerm")
    private String utmTerm;

    public String getGclid() {
        return gclid;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setGclid(String gclid) {
        this.gclid = gclid;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    /**
     * toString lists the utm values first and gclid last, an order unlike the field declarations,
     * and prints the text null for any absent value.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoAnalyticsGoogleInfoResponseDto{" +
                "utmSource='" + utmSource + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", utmTerm='" + utmTerm + '\'' +
                ", utmContent='" + utmContent + '\'' +
                ", gclid='" + gclid + '\'' +
                '}';
    }
}
