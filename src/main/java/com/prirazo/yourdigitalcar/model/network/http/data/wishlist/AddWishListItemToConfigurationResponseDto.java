/*
 * Response for adding a wishlist item to a configuration. It combines the shared base response
 * fields with a single AddToCarConfigurationDto under "data".
 */
package com.prirazo.yourdigitalcar.model.network.http.data.wishlist;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddWishListItemToConfigurationResponseDto extends AResponseDto {

    /**
     * Null when the server sends no "data" object. Callers must check before reading userSay or
     * modelCode.
     */
    @JsonProperty("data") private AddToCarConfigurationDto data;

    public AddToCarConfigurationDto getData() {
        return data;
    }

    public void setData(AddToCarConfigurationDto data) {
        this.data = data;
    }
}
