/*
 * Drives social login. onLoginCancelled fetches the authentication result for the provider in the
 * view model and asks the view to load it as a login URL. linkSocialAccount decodes SAML data and
 * chooses between social signup and login, depending on whether the user already has an fca id.
 * registerWithProvider logs in with the SAML response, and loginWithProvider decodes SAML and
 * passes the raw user to the view. onViewCreated must run first: it creates the collector, the
 * helper and the view model that onLoginCancelled reads. Every request is stored under a key and
 * disposed in onUIDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.login;

import android.text.TextUtils;
import android.util.Log;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationResultFromSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginSocialPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ILoginSocialView;
import com.prirazo.yourdigitalcar.view.viewmodel.LoginSocialViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

/**
 * Presenter class for Login request. This presenter is responsible for handling the business
 * logic of loging with social login request (facebook etc.).
 */
public class LoginSocialPresenter extends AMVPPresenter<ILoginSocialView>
		implements ILoginSocialPresenter {

	/**
	 * Keyed subscriptions for the four social requests, disposed together in onUIDestroyed.
	 */
	private DisposableCollector disposables;
	private NetworkErrorPresenterHelper networkErrorHelper;

	@Override
	public void onLoginCancelled() {
		// Reads the provider from the LoginSocialViewModel set in onViewCreated; failures go
		// through blocking-mode retry with the auth retry condition.
		disposables.add("key_disposable_init_social",
				AuthenticationRepository.getInstance()
						.getSocialAuthenticationResult(getView().getViewModel().getSocialProvider())
						.compose(networkErrorHelper.handleNetworkErrorWithRetry(
								"type_blocking", new ErrorRetryConditionAuth()))
						.subscribeWith(new SimpleDisposableObserver<AuthenticationResultFromSocialResponseDto>() {
							@Override
							public void onNext(AuthenticationResultFromSocialResponseDto authenticationResultDto) {
								Logger.d(String.format("Social auth success: %s", authenticationResultDto));
								// The response's data is handed to loadLoginUrl as the URL to
								// open.
								addViewEvent("loadWebViewForLoginEvent",
										() -> getView().loadLoginUrl(authenticationResultDto.getData()));
							}
						}));
	}

	@Override
	public void onViewCreated(ILoginSocialView view) {
		super.onViewCreated(view);
		disposables = new DisposableCollector();
		networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
		// onLoginCancelled depends on this view model being present to supply the social provider.
		this.getView().setViewModel(new LoginSocialViewModel());
	}

	@Override
	public void registerWithProvider(String decryptedSocialData, String fcaId, String provider) {
		// No network error transformer is applied, so any failure goes straight to onError below.
		disposables.add("key_disposable_request_token",
				AuthenticationRepository.getInstance().loginWithSamlResponse(decryptedSocialData, fcaId, provider)
						.subscribeWith(new SimpleDisposableObserver<LoginResponseDto>() {
							@Override
							public void onNext(LoginResponseDto loginResponseDto) {
								Logger.d("FB auth success");
								// The first argument is true only when the user did not sign up in
								// the app; the profile comes from the token response's user.
								addViewEvent("login_social_success",
										() -> getView().onUserProfileResult(!loginResponseDto.isSignUpInApp(),
												UserProfileConverter.getUserProfileModelView(loginResponseDto
														.getRequireTokenResponse().getData().getUser())));

							}

							@Override
							public void onError(Throwable e) {
								Logger.d(String.format("FB auth error: %s", Log.getStackTraceString(e)));
								// Every failure type is reported with the same
								// "social_err_already_in_moc" key.
								addViewEvent("login_social_error",
										() -> getView().handleSocialError("social_err_already_in_moc")
								);
							}
						}));
	}

	@Override
	public void linkSocialAccount(String decryptedSocialData, String fcaId, String provider) {
		disposables.add("key_disposable_decode_saml",
				AuthenticationRepository.getInstance()
						.decodeSamlResponse(decryptedSocialData, fcaId, provider)
						.compose(networkErrorHelper.handleNetworkErrorWithRetry(
								"type_blocking", new ErrorRetryConditionAuth()))
						.subscribeWith(new SimpleDisposableObserver<DecodeSAMLResponseDto>() {
							@Override
							public void onNext(DecodeSAMLResponseDto authenticationResultDto) {
								Logger.d(String.format("decodeSAML success: %s", authenticationResultDto));
								// Assumes getData() is non-null; the user may be null, which the
								// event below handles.
								DecodeSAMLResponseUserDto userDto = authenticationResultDto.getData().getUser();
								addViewEvent("login_decode_saml_result",
										() -> {
											// A null user gives "" for every field, so it takes
											// the signup branch with all details blank.
											final String userFcaId = userDto != null ? userDto.getFcaId() : "";
											// An fca id that is null or "" means signup is
											// required; otherwise the view receives the original
											// inputs to log in, not the fca id of the decoded
											// user.
											if (TextUtils.isEmpty(userFcaId)) {
												final String firstName = userDto != null ? userDto.getFirstname() : "";
												final String lastName = userDto != null ? userDto.getSurname() : "";
												final String gender = userDto != null ? userDto.getGender() : "";
												final String emailAddress = userDto != null ? userDto.getEmail() : "";
												final String serviceId = userDto != null ? userDto.getId() : "";
												final String serviceProvider = userDto != null ? userDto.getProvider() : "";
												final String mobilePhone = userDto != null ? userDto.getMobilePhone1() : "";
												final String phone = userDto != null ? userDto.getPhone1() : "";

												//No fca id yet: hand the social profile data over to the view
												getView().onSocialSignupRequired(firstName, lastName,
														gender, emailAddress,
														mobilePhone, phone,
														serviceId, serviceProvider,
														decryptedSocialData, fcaId,
														provider);
											} else {
												//User already has fca id, so we can login instead of registering now
												getView().onSamlReceived(decryptedSocialData, fcaId, provider);
											}
										}
								);
							}

							@Override
							public void onError(Throwable e) {
								Logger.d(String.format("decodeSAML error: %s", Log.getStackTraceString(e)));
								// Decoding failures that remain after the retry handling are all
								// reported as "social_err_generic".
								addViewEvent("login_social_error",
										() -> getView().handleSocialError("social_err_generic")
								);
							}
						}));
	}

	@Override
	public void onUIDestroyed() {
		super.onUIDestroyed();
		disposables.disposeAll();
	}

	@Override
	public void loginWithProvider(String deleteData, String fcaId, String provider) {
		disposables.add("key_disposable_retrieve_social_user",
				AuthenticationRepository.getInstance()
						.decodeSamlResponse(deleteData, fcaId, provider)
						.compose(networkErrorHelper.handleNetworkErrorWithRetry(
								"type_blocking", new ErrorRetryConditionForce()))
						.subscribeWith(new SimpleDisposableObserver<DecodeSAMLResponseDto>() {
							@Override
							public void onNext(DecodeSAMLResponseDto authenticationResultDto) {
								Logger.d(String.format("retrieveSocialUser success: %s", authenticationResultDto));
								DecodeSAMLResponseUserDto userDto = authenticationResultDto.getData().getUser();
								// The decoded user is passed on as it is and may be null.
								addViewEvent("login_retrieve_social_user_result",
										() -> getView().onSamlDecoded(userDto));
							}

							@Override
							public void onError(Throwable e) {
								Logger.d(String.format("FB auth error: %s", Log.getStackTraceString(e)));
								addViewEvent("login_retrieve_social_user_error",
										() -> getView().handleSocialError("social_err_generic")
								);
							}
						}));
	}

	@Override
	public void retryNetworkCall() {
		// Forwards the view's retry request to the helper whose transformers wrap the requests
		// that use retry handling.
		networkErrorHelper.triggerRetry();
	}
}
