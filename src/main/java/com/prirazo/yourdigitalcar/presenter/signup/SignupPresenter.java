/*
 * Handles signup. On view creation it installs a fresh SignupViewModel with the repository's
 * phone-privacy flag. submitSignup sends the signup request and queues view events for success or
 * failure. loadProfileForSignup saves the user profile, then resumes login, and queues
 * onSignupSuccess carrying the saved-user result. Both requests go through networkErrorHelper and
 * are kept in disposables under fixed keys, which onUIDestroyed disposes. onViewCreated must run
 * first to create them.
 */
package com.prirazo.yourdigitalcar.presenter.signup;

import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISignupPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionSignUp;
import com.prirazo.yourdigitalcar.view.interfaces.ISignupView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.SignupViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class SignupPresenter extends AMVPPresenter<ISignupView> implements ISignupPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(final ISignupView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());

        view.setViewModel(new SignupViewModel());
        view.getViewModel().setPhonePrivacyEnabled(SettingsRepository.getInstance().isPhonePrivacyEnabled());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        disposables.disposeAll();
    }

    @Override
    public void submitSignup(final SignupRequestDto signupRequestDto) {
        // Only the retry transform is applied here, with no keyed error handler, so errors it
        // passes on reach onError below.
        disposables.add(
                DISPOSABLE_KEY_SIGNUP,
                AuthenticationRepository.getInstance().signUp(signupRequestDto)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionSignUp()))
                        .subscribeWith(
                                new SimpleDisposableObserver<SignupResponseDto>() {
                                    @Override
                                    public void onNext(final SignupResponseDto signupResponseDto) {
                                        // Two events are queued under separate keys: first one
                                        // that hides the signup loading indicator, then one that
                                        // shows it.
                                        final Runnable success = () -> getView().hideSignupLoading();
                                        final Runnable redirect = () -> getView().showSignupLoading();

                                        addViewEvent(EVENT_KEY_SIGNUP_SUCCESS, success);
                                        addViewEvent(EVENT_KEY_REDIRECT_AFTER_SIGNUP, redirect);
                                    }

                                    @Override
                                    public void onError(final Throwable e) {
                                        // The base observer's error handling runs before the
                                        // failure event is queued.
                                        super.onError(e);

                                        final Runnable failure = () -> getView().showSignupError();
                                        addViewEvent(EVENT_KEY_SIGNUP_FAILURE_SUGGESTIONS, failure);
                                    }
                                }));
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void loadProfileForSignup(final UserProfileModelView userProfileModelView) {
        // The model view is converted to a request DTO before any network call is made.
        final SaveUserDataRequestDto saveUserDataRequestDto = UserProfileConverter.convertToUserDataRequestDto(userProfileModelView);
        disposables.add(DISPOSABLE_UPDATE_USER_DATA,
                UserProfileRepository.getInstance().saveUser(saveUserDataRequestDto)
                        .flatMap(dto -> AuthenticationRepository.getInstance().resumeLogin().map(new PostSaveUserMapper(dto)))
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError(DISPOSABLE_UPDATE_USER_DATA))
                        .subscribeWith(new SimpleDisposableObserver<PostSaveUserResponseDto>() {
                            @Override
                            public void onNext(final PostSaveUserResponseDto saveUserResponseDto) {

                                // Completion is handed to the view as a queued event under
                                // DISMISS_AFTER_UPDATING.
                                final Runnable dismiss = () -> getView().onSignupSuccess();

                                addViewEvent(DISMISS_AFTER_UPDATING, dismiss);

                            }
                        }));
    }

    private static final String EVENT_KEY_SIGNUP_SUCCESS = "signup_success";
    private static final String EVENT_KEY_REDIRECT_AFTER_SIGNUP = "redirect_after_signup";
    private static final String EVENT_KEY_SIGNUP_FAILURE_SUGGESTIONS = "signup_failure_suggestions";

    private static final String DISPOSABLE_KEY_SIGNUP = "key_disposable_signup";
    private static final String DISPOSABLE_UPDATE_USER_DATA = "DISPOSABLE_UPDATE_USER_DATA";
    private static final String DISMISS_AFTER_UPDATING = "DISMISS_AFTER_UPDATING";
}
