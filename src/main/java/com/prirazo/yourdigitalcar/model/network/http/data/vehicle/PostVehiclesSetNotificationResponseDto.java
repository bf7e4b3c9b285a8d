/*
 * Response for the notification-setting call, adding a data object of type
 * PostVehiclesSetNotificationResponseDataDto to what AResponseDto carries.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostVehiclesSetNotificationResponseDto extends AResponseDto {

    /**
     * This is null when the response has no data key, and NON_NULL then drops it on output.
     */
    @JsonProperty("data")
    private PostVehiclesSetNotificationResponseDataDto data;

    @JsonProperty("data")
    public PostVehiclesSetNotificationResponseDataDto getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(PostVehiclesSetNotificationResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PostVehiclesSetNotificationResponseDto{" +
                "data=" + data +
                '}';
    }
}
