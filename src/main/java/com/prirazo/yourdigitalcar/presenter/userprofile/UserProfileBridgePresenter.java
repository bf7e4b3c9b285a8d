package com.prirazo.yourdigitalcar.presenter.userprofile;

import com.prirazo.yourdigitalcar.presenter.interfaces.IUserProfileBridgePresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileBridgeView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

/**
 * Holds no logic beyond the base presenter.
 */
public class UserProfileBridgePresenter extends AMVPPresenter<IUserProfileBridgeView> implements IUserProfileBridgePresenter {
}
