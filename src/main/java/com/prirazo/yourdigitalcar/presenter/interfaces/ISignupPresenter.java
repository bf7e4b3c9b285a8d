/*
 * Declares a network-backed signup presenter that loads a user profile model for signup and
 * submits a SignupRequestDto.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.view.interfaces.ISignupView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;

public interface ISignupPresenter extends IBaseNetworkPresenter<ISignupView> {
    void loadProfileForSignup(UserProfileModelView model);
    void submitSignup(SignupRequestDto model);
}
