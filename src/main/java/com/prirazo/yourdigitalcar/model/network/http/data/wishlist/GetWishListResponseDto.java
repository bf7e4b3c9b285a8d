/*
 * Response for fetching the wishlist. Jackson maps the "data" array into a list of
 * GetWishListResponseSingleDto entries on top of the inherited base response fields.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.wishlist;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetWishListResponseDto extends AResponseDto {

    /**
     * Null when "data" is absent, and empty for an empty JSON array. The two cases are different
     * for callers.
     */
    @JsonProperty("data") private List<GetWishListResponseSingleDto> data;

    public List<GetWishListResponseSingleDto> getData() {
        return data;
    }

    public void setData(List<GetWishListResponseSingleDto> data) {
        this.data = data;
    }

    /**
     * Delegates to the list's own toString. The element type defines no toString, so each entry
     * prints with the default class-and-hash form, not its fields.
     */
    @Override public String toString() {
        return "GetWishListResponseDto{" + "data=" + data + '}';
    }
}
