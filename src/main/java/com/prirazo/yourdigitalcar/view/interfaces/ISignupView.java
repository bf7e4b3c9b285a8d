package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISignupPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.SignupViewModel;

/**
 * Signup View interface.
 */
public interface ISignupView extends IBaseNetworkMVPView<SignupViewModel, ISignupPresenter> {

    /**
     * Shows the signup loading state; paired with hideSignupLoading.
     */
    void showSignupLoading();

    /**
     * Hides the loading state shown by showSignupLoading.
     */
    void hideSignupLoading();

    /**
     * Signal successful signup.
     */
    void onSignupSuccess();

    /**
     * Shows the signup error.
     */
    void showSignupError();
}
