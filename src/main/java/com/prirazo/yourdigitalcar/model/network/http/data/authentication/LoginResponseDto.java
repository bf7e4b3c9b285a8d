/*
 * Groups three separately obtained responses, the token response, customer info and preferred
 * dealer, into one object filled through plain setters. Its two flags are derived from the token
 * response's data.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.authentication;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerByIdResponseDto;

public class LoginResponseDto {
    private AuthenticationTokenResponseDto requireTokenResponse;
    private GetCustomerInfoResponseDto customerInfoResponse;
    private GetDealerByIdResponseDto preferredDealerResponse;

    public GetCustomerInfoResponseDto getCustomerInfoResponse() {
        return customerInfoResponse;
    }

    public GetDealerByIdResponseDto getPreferredDealerResponse() {
        return preferredDealerResponse;
    }

    public AuthenticationTokenResponseDto getRequireTokenResponse() {
        return requireTokenResponse;
    }

    public boolean isCompleteRequired() {
        // requireTokenResponse must be set before this call, because it is dereferenced without a
        // check. Only a null data is tolerated, and then the result is false.
        return requireTokenResponse.getData() != null && requireTokenResponse.getData().isCompleteRequired();
    }

    public boolean isSignUpInApp() {
        // Has the same precondition. The result is false when data or its user is null, so it is
        // true only when both exist and the user reports sign-up in app.
        return requireTokenResponse.getData() != null && requireTokenResponse.getData().getUser() != null && requireTokenResponse.getData().getUser().isSignUpInApp();
    }

    public void setCustomerInfoResponse(GetCustomerInfoResponseDto customerInfoResponse) {
        this.customerInfoResponse = customerInfoResponse;
    }

    public void setPreferredDealerResponse(GetDealerByIdResponseDto preferredDealerResponse) {
        this.preferredDealerResponse = preferredDealerResponse;
    }

    public void setRequireTokenResponse(AuthenticationTokenResponseDto requireTokenResponse) {
        this.requireTokenResponse = requireTokenResponse;
    }

    @Override
    public String toString() {
        return "LoginResponseDto{" +
                "requireTokenResponse=" + requireTokenResponse +
                ", customerInfoResponse=" + customerInfoResponse +
                ", preferredDealerResponse=" + preferredDealerResponse +
                '}';
    }
}
