/*
 * Holds the android part of a short-link response as four strings bound from the JSON keys
 * androidFallbackLink, androidLink, androidMinPackageVersionCode and androidPackageName;
 * PostShortLinkDynamicLinkInfoResponseDto reaches it through its androidInfo key.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoAndroidInfoResponseDto {

    @JsonProperty("androidFallbackLink")
    private String androidFallbackLink;

    @JsonProperty("androidLink")
    private String androidLink;

    /**
     * Kept as a String rather than a number, so the text the response carries is stored unparsed
     * and callers must convert it themselves before comparing versions.
     */
    @JsonProperty("androidMinPackageVersionCode")
    private String androidMinPackageVersionCode;

    @JsonProperty("androidPackageName")
    private String androidPackageName;

    public String getAndroidFallbackLink() {
        return androidFallbackLink;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public String getAndroidMinPackageVersionCode() {
        return androidMinPackageVersionCode;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public void setAndroidFallbackLink(String androidFallbackLink) {
        this.androidFallbackLink = androidFallbackLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }

    public void setAndroidMinPackageVersionCode(String androidMinPackageVersionCode) {
        this.androidMinPackageVersionCode = androidMinPackageVersionCode;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    /**
     * toString orders the fields differently from their declaration, with androidPackageName first
     * and androidLink last.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoAndroidInfoResponseDto{" +
                "androidPackageName='" + androidPackageName + '\'' +
                ", androidFallbackLink='" + androidFallbackLink + '\'' +
                ", androidMinPackageVersionCode='" + androidMinPackageVersionCode + '\'' +
                ", androidLink='" + androidLink + '\'' +
                '}';
    }
}
