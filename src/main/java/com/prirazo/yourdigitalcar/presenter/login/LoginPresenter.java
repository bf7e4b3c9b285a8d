/*
 * Handles email and password login. On view creation it fills in the last saved email from
 * encrypted preferences. login calls the authentication repository through a retry transformer and
 * then an error transformer. On success it stores the email and converts the returned user into a
 * UserProfileModelView for the view; on failure it passes an API error message, or null, to
 * trackLoginError. onViewCreated must run before login because it creates the collector and the
 * helper.
 */
package com.prirazo.yourdigitalcar.presenter.login;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LoginResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ILoginView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

/**
 * Presenter class for Login request. This presenter is responsible for handling the business
 * logic of loging with common login request.
 */
public class LoginPresenter extends AMVPPresenter<ILoginView>
		implements ILoginPresenter {

	private DisposableCollector disposables;
	private NetworkErrorPresenterHelper networkErrorHelper;

	/**
	 * Reads the saved email, or "" if none has been stored, and passes it to the view's
	 * showPasswordError as an event keyed "login_failed".
	 */
	private void showSavedLoginEmail() {
		addViewEvent("login_failed",
				() -> getView().showPasswordError(KeyValuePrefs.getEncryptedString(
						getView().getAndroidViewContext(),
						"SP_LOGIN_EMAIL", "")));
	}

	private void saveLoginEmail(String email)
	{
		writeLoginEmailPrefs(email);
	}

	private void writeLoginEmailPrefs(String email) {
		// Uses the same key that showSavedLoginEmail reads, so a successful login fills in the
		// email field the next time the view is created.
		KeyValuePrefs.putEncryptedString(getView().getAndroidViewContext(), "SP_LOGIN_EMAIL", email);
	}

	@Override
	public void login(String email, String password) {
		// The retry transformer with ErrorRetryConditionAuth wraps the call first;
		// handleNetworkError is then applied with the same key under which the subscription is
		// stored.
		disposables.add("key_disposable_login",
				AuthenticationRepository.getInstance().login(email, password)
						.compose(networkErrorHelper.handleNetworkErrorWithRetry(
								"type_not_blocking", new ErrorRetryConditionAuth()))
						.compose(networkErrorHelper.handleNetworkError("key_disposable_login"))
						.subscribeWith(new SimpleDisposableObserver<LoginResponseDto>() {
							@Override
							public void onNext(LoginResponseDto loginResponseDto) {
								// Stores the email given to login, and only after a successful
								// response; getView() is called directly here, so a view must be
								// attached.
								saveLoginEmail(email);
								addViewEvent("login_success", () -> {
									// Assumes the response carries a token response with data and
									// a user to convert.
									UserProfileModelView userProfileModelView = UserProfileConverter.getUserProfileModelView(loginResponseDto
											.getRequireTokenResponse().getData().getUser());
									userProfileModelView.setCompleteRequired(loginResponseDto.isCompleteRequired());
									// The first argument is true unless the user signed up in the
									// app and no completion is needed. For example,
									// isSignUpInApp=true and isCompleteRequired=false gives false,
									// and isSignUpInApp=true and isCompleteRequired=true gives
									// true.
									getView().onLoginResult(!loginResponseDto.isSignUpInApp() || loginResponseDto.isCompleteRequired(),
											userProfileModelView);
								});
							}
							@Override
							public void onError(Throwable e) {
								Logger.d(e);
								addViewEvent("login_failed", () -> {
									String error = null;
									// Only an ApiErrorException supplies a message; any other
									// failure is tracked with a null error.
									if (e instanceof ApiErrorException) {
										ApiErrorException apiException = ApiErrorException.class.cast(e);
										error = apiException.getMessage();
									}
									getView().trackLoginError(error);
								});
							}
						}));
	}

	@Override
	public void onUIDestroyed() {
		super.onUIDestroyed();
		disposables.disposeAll();
	}

	@Override
	public void onViewCreated(ILoginView view) {
		super.onViewCreated(view);
		disposables = new DisposableCollector();
		networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        // Runs after the helper is created, so the saved email is offered each time the view is
        // created.
        showSavedLoginEmail();

    }

	@Override
	public void retryNetworkCall() {
		// Forwards the view's retry request to the helper used by the login request's
		// transformers.
		networkErrorHelper.triggerRetry();
	}
}
