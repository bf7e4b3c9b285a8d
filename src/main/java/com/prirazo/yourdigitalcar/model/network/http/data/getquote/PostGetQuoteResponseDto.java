/*
 * Response body of the quote call: whatever AResponseDto maps, plus a "data" object that Jackson
 * maps to GetQuoteDataDto; toString appends super.toString() after the data part.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.getquote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class PostGetQuoteResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetQuoteDataDto data;

    public GetQuoteDataDto getData() {
        return data;
    }

    public void setData(GetQuoteDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetQuoteDataDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
