/*
 * Contract for profile editing: toggles the save action, shows and hides loading, and reports a
 * profile error or a successful save.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IEditProfilePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.EditProfileViewModel;

public interface IEditProfileView extends IBaseNetworkMVPView<EditProfileViewModel, IEditProfilePresenter> {
    void setSaveEnabled(boolean enabled);

    void showProfileLoading();

    void hideProfileLoading();

    void showProfileError();

    void showProfileSaved();

}
