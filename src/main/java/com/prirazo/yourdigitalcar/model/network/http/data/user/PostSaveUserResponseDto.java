package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * DTO used for handle the response I got after save user info.
 */
public class PostSaveUserResponseDto extends AResponseDto {
}
