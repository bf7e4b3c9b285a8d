/*
 * Body of the "data" object returned when a wishlist item is added to a car configuration. It maps
 * the userSay message and a modelCode. Any null field is left out if the object is serialized
 * again.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.wishlist;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddToCarConfigurationDto {

    @JsonProperty("userSay") private String userSay;

    @JsonProperty("modelCode") private String modelCode;

    public String getModelCode() {
        return modelCode;
    }

    public String getUserSay() {
        return userSay;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setUserSay(String userSay) {
            this.userSay = userSay;
    }

    /**
     * Includes both fields in quotes, so a null value prints as 'null', which is handy for logging
     * a response.
     */
    @Override public String toString() {
        return "AddToCarConfigurationDto{" + "userSay='" + userSay + '\'' + ", modelCode='" + modelCode + '\'' + '}';
    }
}
