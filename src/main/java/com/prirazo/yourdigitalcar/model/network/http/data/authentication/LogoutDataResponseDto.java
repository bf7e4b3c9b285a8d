package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

/**
 * Has no fields, so an instance carries no data at all.
 */
public class LogoutDataResponseDto {
}
