/*
 * Top of the short-link response tree: dynamicLinkInfo holds the nested link details and suffix
 * the returned suffix option, each bound from the JSON key of the same name and left null when
 * that key is absent. Unlike GetEventListResponseDto, it does not extend AResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkResponseDto {

    @JsonProperty("dynamicLinkInfo")
    private PostShortLinkDynamicLinkInfoResponseDto dynamicLinkInfo;

    @JsonProperty("suffix")
    private PostShortLinkSuffixResponseDto suffix;

    public PostShortLinkDynamicLinkInfoResponseDto getDynamicLinkInfo() {
        return dynamicLinkInfo;
    }

    public PostShortLinkSuffixResponseDto getSuffix() {
        return suffix;
    }

    public void setDynamicLinkInfo(PostShortLinkDynamicLinkInfoResponseDto dynamicLinkInfo) {
        this.dynamicLinkInfo = dynamicLinkInfo;
    }

    public void setSuffix(PostShortLinkSuffixResponseDto suffix) {
        this.suffix = suffix;
    }

    /**
     * toString delegates to both children, so printing this object renders the full response tree.
     */
    @Override
    public String toString() {
        return "PostShortLinkResponseDto{" +
                "dynamicLinkInfo=" + dynamicLinkInfo +
                ", suffix=" + suffix +
                '}';
    }
}
