package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ILoginPresenter;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.LoginViewModel;

/**
 * Login View interface.
 * The view's purpose is to inform the controller about the user's actions (user's intentions)
 * and to display that view's model in a user interface.
 *
 */
public interface ILoginView extends IBaseNetworkMVPView<LoginViewModel, ILoginPresenter> {

	/**
	 * Updates the Login view with the result of the Login operation
	 */
	void onLoginResult(boolean success, UserProfileModelView userProfileModelView);
	/**
	 * Shows an error message associated with the username.
	 *
	 * @param messageRes the message res
	 */
	void trackLoginError(String messageRes);

	/**
	 * Shows an error message associated with the password.
	 *
	 * @param editMessage the edit message
	 */
	void showPasswordError(String editMessage);
}
