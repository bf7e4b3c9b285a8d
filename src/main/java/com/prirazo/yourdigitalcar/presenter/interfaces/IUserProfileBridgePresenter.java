/*
 * Declares a plain IMVPPresenter for IUserProfileBridgeView that adds no operations beyond the
 * base.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileBridgeView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IUserProfileBridgePresenter extends IMVPPresenter<IUserProfileBridgeView> {
}
