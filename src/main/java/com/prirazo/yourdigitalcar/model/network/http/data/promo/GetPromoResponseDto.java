/*
 * Promo list response: adds a "data" array of promotion entries to whatever AResponseDto maps. A
 * missing key leaves the list null, and toString prints only that list.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.promo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetPromoResponseDto extends AResponseDto {

    @JsonProperty("data")
    private List<GetPromoDataDto> data;

    public List<GetPromoDataDto> getData() {
        return data;
    }

    public void setData(List<GetPromoDataDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetPromoPreSaleResponseDto{" +
                "data=" + data +
                '}';
    }
}
