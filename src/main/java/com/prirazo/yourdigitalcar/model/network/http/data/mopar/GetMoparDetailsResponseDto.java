/*
 * Wraps the item-details payload under the "data" key and adds it to the shared fields of
 * AResponseDto. toString prints only the data part, without the base fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.mopar;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetMoparDetailsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetMoparDetailsDataDto data;

    public GetMoparDetailsDataDto getData() {
        return data;
    }

    public void setData(GetMoparDetailsDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetPromoPreSaleDetailsResponseDto{" +
                "data=" + data +
                '}';
    }
}
