/*
 * Holds the navigationInfo object of a short-link response, whose only key enableForcedRedirect is
 * kept as a String.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostShortLinkDynamicLinkInfoNavigationInfoResponseDto {

    /**
     * Stored as text, so callers compare the string rather than test a boolean; an absent key
     * leaves it null.
     */
    @JsonProperty("enableForcedRedirect")
    private String enableForcedRedirect;

    public String getEnableForcedRedirect() {
        return enableForcedRedirect;
    }

    public void setEnableForcedRedirect(String enableForcedRedirect) {
        this.enableForcedRedirect = enableForcedRedirect;
    }

    @Override
    public String toString() {
        return "PostShortLinkDynamicLinkInfoNavigationInfoResponseDto{" +
                "enableForcedRedirect='" + enableForcedRedirect + '\'' +
                '}';
    }
}
