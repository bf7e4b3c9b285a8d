/*
 * Holds the dynamicLinkInfo object of a short-link response: two plain strings, dynamicLinkDomain
 * and link, plus five nested DTOs for android, iOS, navigation, analytics and social meta-tag
 * data. Jackson fills each nested field by building the matching DTO from the JSON object under
 * the same key, so the classes form a tree rooted at PostShortLinkResponseDto. A key the response
 * omits leaves its field null, so callers walking the tree, for example
 * getAnalyticsInfo().getGooglePlayAnalytics().getUtmSource(), need a null check at each step.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoResponseDto {

    /**
     * Field names match their JSON keys one for one; the annotations keep the keys fixed if a
     * field is renamed.
     */
    @JsonProperty("analyticsInfo")
    private PostShortLinkDynamicLinkInfoAnalyticsInfoResponseDto analyticsInfo;

    @JsonProperty("androidInfo")
    private PostShortLinkDynamicLinkInfoAndroidInfoResponseDto androidInfo;

    /**
     * dynamicLinkDomain and link are the only plain strings here; every other field is a nested
     * object.
     */
    @JsonProperty("dynamicLinkDomain")
    private String dynamicLinkDomain;

    @JsonProperty("iosInfo")
    private PostShortLinkDynamicLinkInfoIosInfoResponseDto iosInfo;

    @JsonProperty("link")
    private String link;

    @JsonProperty("navigationInfo")
    private PostShortLinkDynamicLinkInfoNavigationInfoResponseDto navigationInfo;

    @JsonProperty("socialMetaTagInfo")
    private PostShortLinkDynamicLinkInfoSocialMetaTagInfoResponseDto socialMetaTagInfo;

    public PostShortLinkDynamicLinkInfoAnalyticsInfoResponseDto getAnalyticsInfo() {
        return analyticsInfo;
    }

    public PostShortLinkDynamicLinkInfoAndroidInfoResponseDto getAndroidInfo() {
        return androidInfo;
    }

    public String getDynamicLinkDomain() {
        return dynamicLinkDomain;
    }

    public PostShortLinkDynamicLinkInfoIosInfoResponseDto getIosInfo() {
        return iosInfo;
    }

    public String getLink() {
        return link;
    }

    public PostShortLinkDynamicLinkInfoNavigationInfoResponseDto getNavigationInfo() {
        return navigationInfo;
    }

    public PostShortLinkDynamicLinkInfoSocialMetaTagInfoResponseDto getSocialMetaTagInfo() {
        return socialMetaTagInfo;
    }

    public void setAnalyticsInfo(PostShortLinkDynamicLinkInfoAnalyticsInfoResponseDto analyticsInfo) {
        this.analyticsInfo = analyticsInfo;
    }

    public void setAndroidInfo(PostShortLinkDynamicLinkInfoAndroidInfoResponseDto androidInfo) {
        this.androidInfo = androidInfo;
    }

    public void setDynamicLinkDomain(String dynamicLinkDomain) {
        this.dynamicLinkDomain = dynamicLinkDomain;
    }

    public void setIosInfo(PostShortLinkDynamicLinkInfoIosInfoResponseDto iosInfo) {
        this.iosInfo = iosInfo;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNavigationInfo(PostShortLinkDynamicLinkInfoNavigationInfoResponseDto navigationInfo) {
        this.navigationInfo = navigationInfo;
    }

    public void setSocialMetaTagInfo(PostShortLinkDynamicLinkInfoSocialMetaTagInfoResponseDto socialMetaTagInfo) {
        this.socialMetaTagInfo = socialMetaTagInfo;
    }

    /**
     * toString prints the two strings first and then each nested DTO through its own toString, so
     * one call renders the whole tree below this node; a missing branch shows as null.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoResponseDto{" +
                "dynamicLinkDomain='" + dynamicLinkDomain + '\'' +
                ", link='" + link + '\'' +
                ", androidInfo=" + androidInfo +
                ", iosInfo=" + iosInfo +
                ", navigationInfo=" + navigationInfo +
                ", analyticsInfo=" + analyticsInfo +
                ", socialMetaTagInfo=" + socialMetaTagInfo +
                '}';
    }
}
