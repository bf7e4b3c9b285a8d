package com.prirazo.yourdigitalcar.model.network.http;

import static org.junit.Assert.assertEquals;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up, log-in and customer info through the app's NetworkProvider and session against the backend stand-in, which
 * TestCustomApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkProviderAuthenticationTest {

    private static <T> TestObserver<T> run(Single<T> call) {
        TestObserver<T> observer = call.test();
        observer.awaitTerminalEvent();
        return observer;
    }

    @Test
    public void signUpThenLogInThenReadTheCustomerInfo() throws Exception {
        NetworkProvider network = NetworkProvider.getInstance();

        SignupRequestDto signup = new SignupRequestDto();
        signup.setEmail("anna.bianchi@mail.example");
        signup.setPassword("Pa55word");
        signup.setFirstName("Anna");
        signup.setLastName("Bianchi");
        run(network.signup(signup)).assertNoErrors();

        AuthenticationRequestDto credentials = new AuthenticationRequestDto();
        credentials.setUsername("anna.bianchi@mail.example");
        credentials.setPassword("wrong");
        assertEquals(401, ((ApiErrorException) run(network.authenticate(credentials)).errors().get(0)).getCode());

        credentials.setPassword("Pa55word");
        AuthenticationDataResponseDto saml = run(network.authenticate(credentials)).values().get(0).getData();
        AuthenticationTokenRequestDto tokenRequest = new AuthenticationTokenRequestDto();
        tokenRequest.setAuthenticationResult(saml.getAuthenticationResult());
        tokenRequest.setRelayState(saml.getRelayState());
        tokenRequest.setSaml(saml.getSaml());
        UserSessionManager.getInstance().setToken(run(network.getAuthenticationToken(tokenRequest)).values().get(0).getData().getToken());

        assertEquals("Anna", run(network.getCustomerInfo()).values().get(0).getData().getUser().getFirstName());
        UserSessionManager.getInstance().setToken(null);
        assertEquals(401, ((ApiErrorException) run(network.getCustomerInfo()).errors().get(0)).getCode());
    }
}
