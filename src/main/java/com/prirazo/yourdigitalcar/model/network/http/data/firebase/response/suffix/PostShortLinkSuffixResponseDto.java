/*
 * Wraps the suffix object of a short-link response, whose option key is read into
 * ShortLinkSuffixEnum.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.ShortLinkSuffixEnum;

public class PostShortLinkSuffixResponseDto {

    /**
     * By default Jackson maps the text by exact constant name, so SHORT or UNGUESSABLE bind and
     * any other text fails the read; an absent key leaves option null.
     */
    @JsonProperty("option")
    private ShortLinkSuffixEnum option;

    public ShortLinkSuffixEnum getOption() {
        return option;
    }

    public void setOption(ShortLinkSuffixEnum option) {
        this.option = option;
    }

    @Override
    public String toString() {
        return "PostShortLinkSuffixResponseDto{" +
                "option=" + option +
                '}';
    }
}
