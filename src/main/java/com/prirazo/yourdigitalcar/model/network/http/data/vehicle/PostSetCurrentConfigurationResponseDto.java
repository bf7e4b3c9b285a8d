/*
 * Response for setting the current configuration; it adds no fields to AResponseDto.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostSetCurrentConfigurationResponseDto extends AResponseDto {
    @Override
    public String toString() {
        // Returns fixed text, so no values, inherited ones included, appear when this object is
        // logged.
        return "PostSetCurrentConfigurationResponseDto{}";
    }
}
