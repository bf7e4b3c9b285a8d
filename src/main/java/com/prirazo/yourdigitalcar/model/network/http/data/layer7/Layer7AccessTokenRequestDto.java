package com.prirazo.yourdigitalcar.model.network.http.data.layer7;

/**
 * Has no fields, so an instance carries no data at all.
 */
public class Layer7AccessTokenRequestDto {
}
