/*
 * Pairs two GetDealerResponseDto results, one for the dealer and one for assistance, on top of the
 * shared AResponseDto fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

public class DealerAndAssistanceResponseDto extends AResponseDto {

    private GetDealerResponseDto dealerResponseDto;

    private GetDealerResponseDto assistanceResponseDto;

    public GetDealerResponseDto getAssistanceResponseDto() {
        return assistanceResponseDto;
    }

    public GetDealerResponseDto getDealerResponseDto() {
        return dealerResponseDto;
    }

    public void setAssistanceResponseDto(GetDealerResponseDto assistanceResponseDto) {
        this.assistanceResponseDto = assistanceResponseDto;
    }

    public void setDealerResponseDto(GetDealerResponseDto dealerResponseDto) {
        this.dealerResponseDto = dealerResponseDto;
    }

    /**
     * Each nested result prints through its own toString, followed by the parent's fields.
     */
    @Override
    public String toString() {
        return "DealerAndAssistanceResponseDto{" +
                "dealerResponseDto=" + dealerResponseDto +
                ", assistanceResponseDto=" + assistanceResponseDto +
                "} " + super.toString();
    }
}
