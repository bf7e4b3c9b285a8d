/*
 * Turns authentication and sign-up network calls into Observables delivered on the Android main
 * thread, and drives the login sequence. A password login first posts the credentials, then feeds
 * the returned authentication result, relay state and SAML into the token request, and passes the
 * token response to handleTokenResponse. That step stores the token in UserSessionManager and then
 * either returns early or calls loadPostLoginData. loadPostLoginData fetches customer info, recall
 * campaigns and notification counters together, stores them in the session, and then runs the
 * post-token flow from AuthenticationRepositoryBridgeUtils. resumeLogin enters at
 * loadPostLoginData directly and skips the token exchange.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationResultFromSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LogoutResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationCountersResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.utils.AndroidUtils;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.List;

public class AuthenticationRepository {

    /**
     * Lazily created single instance, shared by every caller of getInstance.
     */
    private static AuthenticationRepository instance;

    private AuthenticationRepository() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance. The first call
     * creates it, and later calls return the same object.
     */
    public static synchronized AuthenticationRepository getInstance() {
        if (instance == null) {
            instance = new AuthenticationRepository();
        }
        return instance;
    }

    /**
     * Emits the logout response on the main thread. This method does not clear UserSessionManager
     * itself.
     */
    public Observable<LogoutResponseDto> logout() {
        return NetworkProvider.getInstance().logout()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoginResponseDto> login(String username, String password) {

        // Chains the credential request into the SAML token step. A failure of either request
        // reaches the subscriber as an error, and the token request is never sent if
        // authentication fails.
        return requestAuthentication(username, password)
                .flatMap(new Function<AuthenticationResponseDto, ObservableSource<LoginResponseDto>>() {
                    @Override
                    public ObservableSource<LoginResponseDto> apply(AuthenticationResponseDto dto) throws Exception {
                        // Takes all three SAML values from the response's data object, so a
                        // response without data throws inside flatMap and surfaces as an error.
                        return loginWithSamlResponse(dto.getData().getAuthenticationResult(), dto.getData().getRelayState(), dto.getData().getSaml());
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Public entry for callers that already hold the authentication result, relay state and SAML.
     * It exchanges them for a token and continues through handleTokenResponse.
     */
    public Observable<LoginResponseDto> loginWithSamlResponse(String authenticationResult, String relayState, String saml) {

        return requestAuthenticationToken(authenticationResult, relayState, saml)
                .flatMap(new Function<AuthenticationTokenResponseDto, ObservableSource<LoginResponseDto>>() {
                    @Override
                    public ObservableSource<LoginResponseDto> apply(AuthenticationTokenResponseDto tokenResponseDto) throws Exception {
                        return handleTokenResponse(tokenResponseDto);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<AuthenticationTokenResponseDto> requestAuthenticationToken(String authenticationResult, String relayState, String saml) {

        AuthenticationTokenRequestDto authenticationTokenRequestDto = new AuthenticationTokenRequestDto();
        authenticationTokenRequestDto.setAuthenticationResult(authenticationResult);
        authenticationTokenRequestDto.setRelayState(relayState);
        authenticationTokenRequestDto.setSaml(saml);
        // The device's Android ID, read through the application context, is sent with every token
        // request.
        authenticationTokenRequestDto.setDeviceId(AndroidUtils.getAndroidId(CustomApplication.getAppContext()));

        return NetworkProvider.getInstance().getAuthenticationToken(authenticationTokenRequestDto).
                toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<AuthenticationResponseDto> requestAuthentication(String username, String password) {

        AuthenticationRequestDto authenticationRequestDto = new AuthenticationRequestDto();
        authenticationRequestDto.setUsername(username);
        authenticationRequestDto.setPassword(password);

        // Here observeOn is applied before toObservable, unlike the other calls, but emissions
        // still arrive on the main thread.
        return NetworkProvider.getInstance().authenticate(authenticationRequestDto)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    /**
     * Starts from an empty LoginResponseDto, so its token response stays unset and no new token is
     * stored. Only the post-login data is loaded.
     */
    public Observable<LoginResponseDto> resumeLogin() {
        return loadPostLoginData(new LoginResponseDto());
    }

    public Observable<AuthenticationResultFromSocialResponseDto> getSocialAuthenticationResult(String socialId) {
        return NetworkProvider.getInstance().getAuthenticationResultFromSocial(socialId).toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same request as requestAuthenticationToken, including the device ID, but sends it
     * to the SAML decode endpoint and leaves the session untouched.
     */
    public Observable<DecodeSAMLResponseDto> decodeSamlResponse(String authenticationResult, String relayState, String saml) {
        AuthenticationTokenRequestDto dto = new AuthenticationTokenRequestDto();
        dto.setAuthenticationResult(authenticationResult);
        dto.setRelayState(relayState);
        dto.setSaml(saml);
        dto.setDeviceId(AndroidUtils.getAndroidId(CustomApplication.getAppContext()));
        return NetworkProvider.getInstance().decodeSAML(dto).toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SignupResponseDto> signUp(SignupRequestDto requestDto) {
        return NetworkProvider.getInstance().signup(requestDto).toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<LoginResponseDto> handleTokenResponse(AuthenticationTokenResponseDto tokenResponseDto) {
        final LoginResponseDto loginResponseDto = new LoginResponseDto();
        loginResponseDto.setRequireTokenResponse(tokenResponseDto);
        // The token is stored before branching, so it is already set when loadPostLoginData makes
        // its calls, and it is also set on the early-return path.
        UserSessionManager.getInstance().setToken(tokenResponseDto.getData().getToken());

        // Example: if completeRequired is true, or the user's isSignUpInApp is false, the result
        // is the DTO with only the token response set and no customer info. Only a completed
        // in-app user goes on to load post-login data.
        if (tokenResponseDto.getData().isCompleteRequired() || (!tokenResponseDto.getData().getUser().isSignUpInApp())) {
            return Observable.just(loginResponseDto);

        } else {
            return loadPostLoginData(loginResponseDto);
        }
    }

    /**
     * Shared by the token path and resumeLogin. The passed DTO is filled in place and returned.
     */
    private Observable<LoginResponseDto> loadPostLoginData(final LoginResponseDto loginResponseDto) {

        // Observable.zip waits for one value from each of the three sources before building the
        // result. Recall and counter errors are replaced by empty DTOs, so only a customer info
        // failure stops the zip.
        return Observable.zip(NetworkProvider.getInstance().getCustomerInfo().toObservable(),
                UserProfileRepository.getInstance().getRecallCampaigns().onErrorReturn(new Function<Throwable, GetRecallCampaignsResponseDto>() {
                    @Override
                    public GetRecallCampaignsResponseDto apply(Throwable throwable) throws Exception {
                        return new GetRecallCampaignsResponseDto();
                    }
        }),
                NotificationRepository.getInstance().getNotificationCounters().onErrorReturn(new Function<Throwable, GetNotificationCountersResponseDto>() {
                    @Override
                    public GetNotificationCountersResponseDto apply(Throwable throwable) throws Exception {
                        return new GetNotificationCountersResponseDto();
                    }
                }), new Function3<GetCustomerInfoResponseDto, GetRecallCampaignsResponseDto, GetNotificationCountersResponseDto, LoginResponseDto>() {
                    @Override
                    public LoginResponseDto apply(GetCustomerInfoResponseDto getCustomerInfoResponseDto, GetRecallCampaignsResponseDto getRecallCampaignsResponseDto,
                                                  GetNotificationCountersResponseDto counter) throws Exception {

                        // The zipper writes customer info, counters and recalls into the session
                        // before the post-token flow runs. When the recall or counter call failed,
                        // these values come from empty DTOs.
                        UserSessionManager.getInstance().setCustomerInfo(getCustomerInfoResponseDto);
                        UserSessionManager.getInstance().updateCounter(counter);
                        loginResponseDto.setCustomerInfoResponse(getCustomerInfoResponseDto);
                        List<RecallModelView> recalls = UserProfileConverter.getRecallModelViews(getRecallCampaignsResponseDto, null);
                        UserSessionManager.getInstance().setRecalls(recalls);
                        return loginResponseDto;
                    }
                })
                .flatMap(new Function<LoginResponseDto, ObservableSource<LoginResponseDto>>() {
                    @Override
                    public ObservableSource<LoginResponseDto> apply(LoginResponseDto loginResponseDto) throws Exception {
                        // The Observable returned by the bridge generator decides the final
                        // emitted value, and its errors also reach the doOnError below.
                        return AuthenticationRepositoryBridgeUtils.postTokenFlow(loginResponseDto);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the customer info call, the zipper or the post-token flow
                        // clears UserSessionManager before the error reaches the subscriber.
                        UserSessionManager.getInstance().clearInstance();
                    }
                });
    }
}
