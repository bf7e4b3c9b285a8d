/*
 * Pairs a vehicle-creation response with a customer-info response, so one object carries both. It
 * is a plain holder with no Jackson annotations and no AResponseDto base, and each part stays null
 * until its setter is called.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;

public class PostCreateVehicleAndGetCustomerResponseDto {

    private PostCreateVehicleResponseDto postCreateVehicleResponseDto;

    private GetCustomerInfoResponseDto getCustomerInfoResponseDto;

    public GetCustomerInfoResponseDto getGetCustomerInfoResponseDto() {
        return getCustomerInfoResponseDto;
    }

    public PostCreateVehicleResponseDto getPostCreateVehicleResponseDto() {
        return postCreateVehicleResponseDto;
    }

    public void setGetCustomerInfoResponseDto(
            GetCustomerInfoResponseDto getCustomerInfoResponseDto) {
        this.getCustomerInfoResponseDto = getCustomerInfoResponseDto;
    }

    public void setPostCreateVehicleResponseDto(
            PostCreateVehicleResponseDto postCreateVehicleResponseDto) {
        this.postCreateVehicleResponseDto = postCreateVehicleResponseDto;
    }

    @Override
    public String toString() {
        // Delegates to each part's toString, and an unset part prints as null.
        return "PostCreateVehicleAndGetCustomerResponseDto{" +
                "postCreateVehicleResponseDto=" + postCreateVehicleResponseDto +
                ", getCustomerInfoResponseDto=" + getCustomerInfoResponseDto +
                '}';
    }
}
