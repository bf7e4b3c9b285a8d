/*
 * Pairs a customer-info response and a recall-campaigns response in one object that is itself an
 * AResponseDto, so both results travel together with the shared response fields. The fields carry
 * no annotation and are private, so Jackson finds the two parts through the public getters and
 * names them getCustomerInfoResponseDto and getRecallCampaignResponseDto in JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.customer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetCustomerInfoAndOtherInfoDto extends AResponseDto {

    private GetCustomerInfoResponseDto getCustomerInfoResponseDto;
    private GetRecallCampaignsResponseDto getRecallCampaignResponseDto;

    public GetCustomerInfoResponseDto getGetCustomerInfoResponseDto() {
        return getCustomerInfoResponseDto;
    }

    public GetRecallCampaignsResponseDto getGetRecallCampaignResponseDto() {
        return getRecallCampaignResponseDto;
    }

    public void setGetCustomerInfoResponseDto(GetCustomerInfoResponseDto getCustomerInfoResponseDto) {
        this.getCustomerInfoResponseDto = getCustomerInfoResponseDto;
    }

    public void setGetRecallCampaignResponseDto(GetRecallCampaignsResponseDto getRecallCampaignResponseDto) {
        this.getRecallCampaignResponseDto = getRecallCampaignResponseDto;
    }

    @Override
    public String toString() {
        // Ends with super.toString(), so the inherited response fields appear after both nested
        // results.
        return "GetCustomerInfoAndOtherInfoDto{" +
                "getCustomerInfoResponseDto=" + getCustomerInfoResponseDto +
                ", getRecallCampaignResponseDto=" + getRecallCampaignResponseDto +
                "} " + super.toString();
    }
}
