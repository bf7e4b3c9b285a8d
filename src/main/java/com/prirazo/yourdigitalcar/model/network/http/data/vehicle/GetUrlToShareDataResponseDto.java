/*
 * Inner payload with a single string bound from the "urlToShare" key. The string is null when the
 * key is absent.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reached through GetUrlToShareResponseDto.getData, which may itself return null.
 */
public class GetUrlToShareDataResponseDto {

    @JsonProperty("urlToShare")
    private String urlToShare;

    public String getUrlToShare() {
        return urlToShare;
    }

    public void setUrlToShare(String urlToShare) {
        this.urlToShare = urlToShare;
    }

    @Override
    public String toString() {
        return "GetUrlToShareDataResponseDto{" +
                "urlToShare='" + urlToShare + '\'' +
                '}';
    }
}
