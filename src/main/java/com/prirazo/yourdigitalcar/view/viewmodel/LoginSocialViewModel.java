/*
 * Holds a social provider name and the AuthenticationTokenResponseDto obtained for it, each behind
 * a plain getter and setter.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseDto;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class LoginSocialViewModel implements IMVPViewModel {

    /**
     * Free-form provider string; nothing here checks its value, and it may stay null.
     */
    private String socialProvider;
    private AuthenticationTokenResponseDto authenticationTokenResponseDto;

    public String getSocialProvider() {
        return socialProvider;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public AuthenticationTokenResponseDto getAuthenticationTokenResponseDto() {
        return authenticationTokenResponseDto;
    }

    public void setAuthenticationTokenResponseDto(AuthenticationTokenResponseDto authenticationTokenResponseDto) {
        this.authenticationTokenResponseDto = authenticationTokenResponseDto;
    }

    /**
     * Prints the provider and the DTO's own toString, each inside single quotes; a null field
     * appears as null between the quotes.
     */
    @Override
    public String toString() {
        return "LoginSocialViewModel{" +
                "socialProvider='" + socialProvider + '\'' +
                ", authenticationTokenResponseDto='" + authenticationTokenResponseDto + '\'' +
                '}';
    }
}
