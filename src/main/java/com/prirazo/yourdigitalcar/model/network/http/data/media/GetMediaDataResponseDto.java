package com.prirazo.yourdigitalcar.model.network.http.data.media;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Media reference with type, url and coverUrl strings, read from the JSON keys of the same name.
 */
public class GetMediaDataResponseDto {

    @JsonProperty("type")
    private String type;

    @JsonProperty("url")
    private String url;

    @JsonProperty("coverUrl")
    private String coverUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Checks only the object and its url, so a response with a url but no coverUrl or type still
     * returns true. For example, null returns false, and an object with url null returns false.
     */
    public static boolean isSafeAccess(GetMediaDataResponseDto res) {
        return res != null && res.getUrl() != null;
    }
}
