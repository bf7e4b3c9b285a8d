package com.prirazo.yourdigitalcar.bridge;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepositoryBridgeUtils;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;

import io.reactivex.Observable;

public class AuthenticationRepositoryBridgeConstants {

    /**
     * After login, the customer info and the other user data are reloaded before the login result
     * is handed on.
     */
    public static final AuthenticationRepositoryBridgeUtils.IPostTokenFlowGenerator POST_TOKEN_FLOW_GENERATOR =
            loginResponseDto -> Observable.just(loginResponseDto).flatMap(new UpdateCustomerInfoFunction<LoginResponseDto>());

    private AuthenticationRepositoryBridgeConstants() {
    }
}
