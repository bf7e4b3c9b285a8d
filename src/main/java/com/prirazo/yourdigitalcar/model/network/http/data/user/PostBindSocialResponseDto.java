package com.prirazo.yourdigitalcar.model.network.http.data.user;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;

/**
 * DTO used for handle the response I got after bind social to user.
 */
public class PostBindSocialResponseDto extends AResponseDto {
}
