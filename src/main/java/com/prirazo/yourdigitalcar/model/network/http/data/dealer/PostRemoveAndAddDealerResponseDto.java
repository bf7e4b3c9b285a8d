/*
 * Declares no fields, so it carries no data from a response.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.dealer;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostRemoveAndAddDealerResponseDto {
}
