package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IUserProfileBridgePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.UserProfileBridgeViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * UserProfileBridge View interface.
 */
public interface IUserProfileBridgeView extends IMVPView<UserProfileBridgeViewModel, IUserProfileBridgePresenter> {


	/**
	 * Signal data was updated
	 */
	void onUserProfileReady();

}
