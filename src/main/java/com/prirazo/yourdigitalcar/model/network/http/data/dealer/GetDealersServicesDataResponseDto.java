/*
 * Splits dealer services into two lists read from the JSON keys "presales" and "afterSales", whose
 * casing differs and must match the server exactly. This class has no NON_NULL setting, so a list
 * that is null is written as null when serialized.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetDealersServicesDataResponseDto {

    /**
     * Null until set, whether the key is missing or never assigned.
     */
    @JsonProperty("presales")
    private List<DealerServiceDto> presales;

    @JsonProperty("afterSales")
    private List<DealerServiceDto> afterSales;

    public List<DealerServiceDto> getAfterSales() {
        return afterSales;
    }

    public List<DealerServiceDto> getPresales() {
        return presales;
    }

    public void setAfterSales(List<DealerServiceDto> afterSales) {
        this.afterSales = afterSales;
    }

    public void setPresales(List<DealerServiceDto> presales) {
        this.presales = presales;
    }

    @Override
    public String toString() {
        return "GetDealersServicesDataResponseDto{" +
                "presales=" + presales +
                ", afterSales=" + afterSales +
                '}';
    }
}
