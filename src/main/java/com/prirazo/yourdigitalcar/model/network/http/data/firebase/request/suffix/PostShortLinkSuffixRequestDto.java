package com.prirazo.yourdigitalcar.model.network.http.data.firebase.request.suffix;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.ShortLinkSuffixEnum;

/**
 * Request body with one option field of type ShortLinkSuffixEnum, written under the JSON key
 * "option"; how it is written depends on the enum type.
 */
public class PostShortLinkSuffixRequestDto {

    @JsonProperty("option")
    private ShortLinkSuffixEnum option;

    public ShortLinkSuffixEnum getOption() {
        return option;
    }

    public void setOption(ShortLinkSuffixEnum option) {
        this.option = option;
    }
}
