/*
 * Top-level envelope of the contact-plan message response. It extends AResponseDto and nests the
 * payload under data, which holds the image and the item list. Null fields are omitted on write.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.notification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMessageOfContactPlanResponseDto extends AResponseDto {

    private GetMessageOfContactPlanDataResponseDto data;


    public GetMessageOfContactPlanDataResponseDto getData() {
        return data;
    }

    public void setData(GetMessageOfContactPlanDataResponseDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetMessageOfContactPlanResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
