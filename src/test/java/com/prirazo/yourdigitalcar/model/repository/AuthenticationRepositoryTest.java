/*
 * Drives AuthenticationRepository end to end under Robolectric: a sign-up, a refused log-in, an
 * accepted log-in, and then a direct customer-info call through NetworkProvider. The run helper
 * subscribes a TestObserver and pumps the main looper until the first value or error arrives, so
 * each step finishes before the next one starts. The steps share the repository singleton,
 * UserSessionManager's token and the account created by the sign-up, so their order matters.
 */
package com.prirazo.yourdigitalcar.model.repository;

import static org.junit.Assert.assertEquals;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign-up, log-in and customer info through AuthenticationRepository against the backend stand-in, which
 * TestCustomApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationRepositoryTest {

    /** Runs the call to its end, letting the main looper deliver what the repository observes on it. */
    private static <T> TestObserver<T> run(Observable<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        // Polls at most 500 times, 10 ms apart, so a call that never answers gives up after
        // roughly five seconds. The observer is then returned empty and the caller's assertions
        // fail instead of the test hanging. Stopping at the first value or error suits these
        // calls, which each answer once.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            // Results posted to the main thread only run when the looper is idled, so without this
            // call they would never reach the observer.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return observer;
    }

    @Test
    public void signUpThenLogInThenReadTheCustomerInfo() throws Exception {
        SignupRequestDto signup = new SignupRequestDto();
        signup.setEmail("anna.signup@mail.example");
        signup.setPassword("Pa55word");
        signup.setFirstName("Anna");
        signup.setLastName("Bianchi");
        run(AuthenticationRepository.getInstance().signUp(signup)).assertNoErrors().assertValueCount(1);

        // The error is cast to ApiErrorException, so a refused log-in must surface as that type
        // with the HTTP code attached. If the observer got no error at all, get(0) would throw
        // here instead.
        Throwable refused = run(AuthenticationRepository.getInstance().login("anna.signup@mail.example", "wrong")).errors().get(0);
        assertEquals(401, ((ApiErrorException) refused).getCode());

        LoginResponseDto login = run(AuthenticationRepository.getInstance().login("anna.signup@mail.example", "Pa55word"))
                .assertNoErrors().values().get(0);
        // The accepted log-in must leave the session holding the same token that the response
        // returned.
        assertEquals(login.getRequireTokenResponse().getData().getToken(), UserSessionManager.getInstance().getToken());
        assertEquals("Anna", login.getCustomerInfoResponse().getData().getUser().getFirstName());
        // getCustomerInfo's result is adapted with toObservable so it can go through the same
        // helper. The email read back matches the one used at sign-up, so the record returned
        // belongs to the new account.
        assertEquals("anna.signup@mail.example", run(NetworkProvider.getInstance().getCustomerInfo().toObservable())
                .values().get(0).getData().getUser().getEmail());
    }
}
