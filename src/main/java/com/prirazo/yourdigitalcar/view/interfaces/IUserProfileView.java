/*
 * Declares the callbacks a user profile screen offers its presenter, on top of the shared network
 * MVP view contract: profile loading, error, empty, refresh and clear states.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IUserProfilePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.UserProfileViewModel;

public interface IUserProfileView extends IBaseNetworkMVPView<UserProfileViewModel, IUserProfilePresenter> {

    void showProfileLoading();

    void hideProfileLoading();

    void showProfileError();

    void showLoading();

    void showProfileEmpty();

    void refreshProfile();

    void clearProfile();
}
