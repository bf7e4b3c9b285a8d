/*
 * Envelope whose data object wraps one share URL string. Read it as getData().getUrlToShare(),
 * checking data for null first.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetUrlToShareResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetUrlToShareDataResponseDto data;

    public GetUrlToShareDataResponseDto getData() {
        return this.data;
    }

    public void setData(GetUrlToShareDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Unlike the other envelopes here, it does not append super.toString(), so the
        // AResponseDto fields are missing from this text.
        return "GetUrlToShareResponseDto{" +
                "data=" + data +
                '}';
    }
}
