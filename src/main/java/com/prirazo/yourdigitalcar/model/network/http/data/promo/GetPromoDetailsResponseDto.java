/*
 * Promo detail response: adds the "data" block to whatever AResponseDto maps, and a missing key
 * leaves data null. toString prints only data, under the label GetPromoPreSaleDetailsResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.promo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class GetPromoDetailsResponseDto extends AResponseDto {

    @JsonProperty("data")
    private GetPromoDetailsDataDto data;

    public GetPromoDetailsDataDto getData() {
        return data;
    }

    public void setData(GetPromoDetailsDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetPromoPreSaleDetailsResponseDto{" +
                "data=" + data +
                '}';
    }
}
