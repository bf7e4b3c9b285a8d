/*
 * Response type with only the inherited result; NON_NULL makes Jackson omit null fields when
 * writing it.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.account;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDeleteUserResponseDto extends AResponseDto {
}
