package com.prirazo.yourdigitalcar.model.network.http;

import static org.junit.Assert.assertEquals;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;
import com.prirazo.yourdigitalcar.model.network.http.utils.RetrofitUtils;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Sign-up, log-in and customer info through the app's REST client against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendAuthenticationTest {

    private static <T> TestObserver<T> run(Single<T> call) {
        TestObserver<T> observer = call.test();
        observer.awaitTerminalEvent();
        return observer;
    }

    @Test
    public void signUpThenLogInThenReadTheCustomerInfo() throws Exception {
        Backend.startHere();
        FCARestApi api = RetrofitUtils.getRetrofit(NetworkConfigurator.getInstance().getClient()).create(FCARestApi.class);

        SignupRequestDto signup = new SignupRequestDto();
        signup.setEmail("anna.bianchi@mail.example");
        signup.setPassword("Pa55word");
        signup.setFirstName("Anna");
        signup.setLastName("Bianchi");
        run(api.signup("1.0", "it", "it", signup)).assertNoErrors();

        AuthenticationRequestDto credentials = new AuthenticationRequestDto();
        credentials.setUsername("anna.bianchi@mail.example");
        credentials.setPassword("wrong");
        Throwable refused = run(api.requestAuthentication("1.0", "it", "it", credentials)).errors().get(0);
        assertEquals(401, ((ApiErrorException) refused).getCode());

        credentials.setPassword("Pa55word");
        AuthenticationDataResponseDto saml = run(api.requestAuthentication("1.0", "it", "it", credentials)).values().get(0).getData();
        AuthenticationTokenRequestDto tokenRequest = new AuthenticationTokenRequestDto();
        tokenRequest.setAuthenticationResult(saml.getAuthenticationResult());
        tokenRequest.setRelayState(saml.getRelayState());
        tokenRequest.setSaml(saml.getSaml());
        String token = run(api.requestAuthenticationToken("1.0", "it", "it", "fiat", tokenRequest)).values().get(0).getData().getToken();

        assertEquals("Anna", run(api.getCustomerInfo("1.0", "it", "it", token, "fiat")).values().get(0).getData().getUser().getFirstName());
        assertEquals(401, ((ApiErrorException) run(api.getCustomerInfo("1.0", "it", "it", "token", "fiat")).errors().get(0)).getCode());
    }
}
