/*
 * Response to saving a preferred dealer: the "data" object holds the returned dealerId, and any
 * other fields come from AResponseDto. Its toString does not call super.toString(), so inherited
 * fields do not appear in its log output.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostSavePreferredDealerResponseDto extends AResponseDto {

    /**
     * Null when the response has no "data" key.
     */
    @JsonProperty("data")
    private PostSavePreferredDealerResponseDataDto data;

    /**
     * @return The data
     */
    @JsonProperty("data")
    public PostSavePreferredDealerResponseDataDto getData() {
        return data;
    }

    /**
     * @param data The data
     */
    @JsonProperty("data")
    public void setData(PostSavePreferredDealerResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PostSavePreferredDealerResponseDto{" +
                "data=" + data +
                '}';
    }
}
