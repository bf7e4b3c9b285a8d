/*
 * Holds the iOS part of a short-link response as six strings, each bound from the JSON key of the
 * same name, and is reached through the iosInfo key of PostShortLinkDynamicLinkInfoResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoIosInfoResponseDto {

    /**
     * Every value is a String with no default; a key the response leaves out keeps its field null,
     * so callers must null-check before use.
     */
    @JsonProperty("iosAppStoreId")
    private String iosAppStoreId;

    @JsonProperty("iosBundleId")
    private String iosBundleId;

    @JsonProperty("iosCustomScheme")
    private String iosCustomScheme;

    @JsonProperty("iosFallbackLink")
    private String iosFallbackLink;

    /**
     * The two iosIpad fields are separate keys from iosBundleId and iosFallbackLink; each is bound
     * on its own, so one may be present while its counterpart is null.
     */
    @JsonProperty("iosIpadBundleId")
    private String iosIpadBundleId;

    @JsonProperty("iosIpadFallbackLink")
    private String iosIpadFallbackLink;

    public String getIosAppStoreId() {
        return iosAppStoreId;
    }

    public String getIosBundleId() {
        return iosBundleId;
    }

    public String getIosCustomScheme() {
        return iosCustomScheme;
    }

    public String getIosFallbackLink() {
        return iosFallbackLink;
    }

    public String getIosIpadBundleId() {
        return iosIpadBundleId;
    }

    public String getIosIpadFallbackLink() {
        return iosIpadFallbackLink;
    }

    public void setIosAppStoreId(String iosAppStoreId) {
        this.iosAppStoreId = iosAppStoreId;
    }

    public void setIosBundleId(String iosBundleId) {
        this.iosBundleId = iosBundleId;
    }

    public void setIosCustomScheme(String iosCustomScheme) {
        this.iosCustomScheme = iosCustomScheme;
    }

    public void setIosFallbackLink(String iosFallbackLink) {
        this.iosFallbackLink = iosFallbackLink;
    }

    public void setIosIpadBundleId(String iosIpadBundleId) {
        this.iosIpadBundleId = iosIpadBundleId;
    }

    public void setIosIpadFallbackLink(String iosIpadFallbackLink) {
        this.iosIpadFallbackLink = iosIpadFallbackLink;
    }

    /**
     * toString prints the fields in an order of its own, iosBundleId first and iosAppStoreId last,
     * each value quoted or shown as the text null.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoIosInfoResponseDto{" +
                "iosBundleId='" + iosBundleId + '\'' +
                ", iosFallbackLink='" + iosFallbackLink + '\'' +
                ", iosCustomScheme='" + iosCustomScheme + '\'' +
                ", iosIpadFallbackLink='" + iosIpadFallbackLink + '\'' +
                ", iosIpadBundleId='" + iosIpadBundleId + '\'' +
                ", iosAppStoreId='" + iosAppStoreId + '\'' +
                '}';
    }
}
