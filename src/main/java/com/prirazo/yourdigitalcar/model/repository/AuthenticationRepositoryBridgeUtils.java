package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.bridge.AuthenticationRepositoryBridgeConstants;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;

import io.reactivex.Observable;

/**
 * Util class that delegates the post token flow to the generator held by {@link AuthenticationRepositoryBridgeConstants}
 */
public class AuthenticationRepositoryBridgeUtils {

    /**
     * Interface to generate post token flow
     */
    public interface IPostTokenFlowGenerator {
        /**
         * Builds the steps that follow a successful token exchange and post-login data load.
         */
        Observable<LoginResponseDto> generatePostTokenFlow(LoginResponseDto loginResponseDto);
    }


    /**
     * Behaviour depends entirely on the generator assigned to POST_TOKEN_FLOW_GENERATOR.
     */
    public static Observable<LoginResponseDto> postTokenFlow(LoginResponseDto loginResponseDto) {
        return AuthenticationRepositoryBridgeConstants.POST_TOKEN_FLOW_GENERATOR.generatePostTokenFlow(loginResponseDto);
    }
}
