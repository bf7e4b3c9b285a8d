/*
 * Request body holding a longDynamicLink string and a PostShortLinkSuffixRequestDto, written under
 * those same JSON keys.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.request.suffix;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Leaving either field unset drops its key from the JSON, so a request built with only
 * setLongDynamicLink sends just the longDynamicLink key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostShortLinkRequestDto {

    /**
     * The JSON key is pinned here, so renaming the Java field does not change the wire name.
     */
    @JsonProperty("longDynamicLink")
    private String longDynamicLink;

    @JsonProperty("suffix")
    private PostShortLinkSuffixRequestDto suffix;

    public String getLongDynamicLink() {
        return longDynamicLink;
    }

    public PostShortLinkSuffixRequestDto getSuffix() {
        return suffix;
    }

    public void setLongDynamicLink(String longDynamicLink) {
        this.longDynamicLink = longDynamicLink;
    }

    public void setSuffix(PostShortLinkSuffixRequestDto suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return "PostShortLinkRequestDto{" +
                "longDynamicLink='" + longDynamicLink + '\'' +
                ", suffix=" + suffix +
                '}';
    }
}
