/*
 * Request body that asks to attach a wishlist item to a car: it sends carCode, itemCode and
 * itemId, and any field left null is dropped from the JSON.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.wishlist;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostAddWishListItemToConfigurationRequestDto {

    @JsonProperty("carCode") public String carCode;
    @JsonProperty("itemCode") public String itemCode;
    @JsonProperty("itemId") public String itemId;


}
