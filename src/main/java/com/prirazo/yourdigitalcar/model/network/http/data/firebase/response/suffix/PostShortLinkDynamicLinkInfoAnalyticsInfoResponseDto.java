/*
 * Groups the two analytics sub-objects of a short-link response: googlePlayAnalytics binds to
 * PostShortLinkDynamicLinkInfoAnalyticsGoogleInfoResponseDto and itunesConnectAnalytics to
 * PostShortLinkDynamicLinkInfoAnalyticsITunesInfoResponseDto, and the whole object sits under
 * analyticsInfo in PostShortLinkDynamicLinkInfoResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoAnalyticsInfoResponseDto {

    @JsonProperty("googlePlayAnalytics")
    private PostShortLinkDynamicLinkInfoAnalyticsGoogleInfoResponseDto googlePlayAnalytics;

    /**
     * The key must match the response exactly, including its lowercase spelling; under Jackson's
     * default case-sensitive matching a different casing leaves this field null.
     */
    @JsonProperty("itunesConnectAnalytics")
    private PostShortLinkDynamicLinkInfoAnalyticsITunesInfoResponseDto itunesConnectAnalytics;

    public PostShortLinkDynamicLinkInfoAnalyticsGoogleInfoResponseDto getGooglePlayAnalytics() {
        return googlePlayAnalytics;
    }

    public PostShortLinkDynamicLinkInfoAnalyticsITunesInfoResponseDto getItunesConnectAnalytics() {
        return itunesConnectAnalytics;
    }

    public void setGooglePlayAnalytics(PostShortLinkDynamicLinkInfoAnalyticsGoogleInfoResponseDto googlePlayAnalytics) {
        this.googlePlayAnalytics = googlePlayAnalytics;
    }

    public void setItunesConnectAnalytics(PostShortLinkDynamicLinkInfoAnalyticsITunesInfoResponseDto itunesConnectAnalytics) {
        this.itunesConnectAnalytics = itunesConnectAnalytics;
    }

    /**
     * toString nests each child's own toString, printing null for a missing child.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoAnalyticsInfoResponseDto{" +
                "googlePlayAnalytics=" + googlePlayAnalytics +
                ", itunesConnectAnalytics=" + itunesConnectAnalytics +
                '}';
    }
}
