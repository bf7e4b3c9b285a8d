/*
 * Wraps a notification list response: the fields inherited from AResponseDto plus a data array of
 * notification entries. The list starts null and stays null when the JSON has no data key, so
 * callers must check it before iterating.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.notification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

public class GetNotificationListResponseDto extends AResponseDto {

    @JsonProperty("data")
    private List<GetNotificationListItemResponseDto> data = null;



    public List<GetNotificationListItemResponseDto> getData() {
        return data;
    }

    public void setData(List<GetNotificationListItemResponseDto> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetNotificationListResponseDto{" +
                "data=" + data +
                "} " + super.toString();
    }
}
