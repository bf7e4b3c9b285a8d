package com.prirazo.yourdigitalcar.model.network.http.data.signup;

/**
 * Has no fields, so an instance carries no data at all.
 */
public class SignupResponseDataRowDto {
}
