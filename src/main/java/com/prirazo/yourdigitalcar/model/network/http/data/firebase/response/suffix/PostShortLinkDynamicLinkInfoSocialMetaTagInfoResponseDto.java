/*
 * Holds the socialMetaTagInfo object of a short-link response as three strings bound from
 * socialDescription, socialImageLink and socialTitle, and is reached through
 * PostShortLinkDynamicLinkInfoResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoSocialMetaTagInfoResponseDto {

    /**
     * None of the three fields has a default, so a key the response leaves out keeps its field
     * null.
     */
    @JsonProperty("socialDescription")
    private String socialDescription;

    @JsonProperty("socialImageLink")
    private String socialImageLink;

    @JsonProperty("socialTitle")
    private String socialTitle;

    public String getSocialDescription() {
        return socialDescription;
    }

    public String getSocialImageLink() {
        return socialImageLink;
    }

    public String getSocialTitle() {
        return socialTitle;
    }

    public void setSocialDescription(String socialDescription) {
        this.socialDescription = socialDescription;
    }

    public void setSocialImageLink(String socialImageLink) {
        this.socialImageLink = socialImageLink;
    }

    public void setSocialTitle(String socialTitle) {
        this.socialTitle = socialTitle;
    }

    /**
     * toString prints socialTitle first and socialImageLink last, each value quoted or shown as
     * the text null.
     */
    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoSocialMetaTagInfoResponseDto{" +
                "socialTitle='" + socialTitle + '\'' +
                ", socialDescription='" + socialDescription + '\'' +
                ", socialImageLink='" + socialImageLink + '\'' +
                '}';
    }
}
