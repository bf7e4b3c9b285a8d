/*
 * Provides an RxJava Function that discards whatever it receives and returns the
 * PostSaveUserResponseDto given to its constructor. This lets a chain run a later call yet pass an
 * earlier result downstream.
 */
package com.prirazo.yourdigitalcar.presenter.signup;

import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;

import io.reactivex.functions.Function;

public final class PostSaveUserMapper implements Function<Object, PostSaveUserResponseDto> {
    private final PostSaveUserResponseDto dto;

    public PostSaveUserMapper(final PostSaveUserResponseDto dto) {
        this.dto = dto;
    }

    // Ignores the login response and passes the saved user data on.
    @Override
    public final PostSaveUserResponseDto apply(final Object loginResponseDtoObj) throws Exception {
        final PostSaveUserResponseDto dto = this.dto;

        return dto;
    }
}
