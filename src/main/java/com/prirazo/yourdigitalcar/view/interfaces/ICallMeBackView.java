/*
 * Call-back container screen with no view model of its own, using NoViewModel, and only the
 * inherited callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackPresenter;
import com.fennelia.android.mvp.view.viewmodel.NoViewModel;

public interface ICallMeBackView extends IBaseNetworkMVPView<NoViewModel, ICallMeBackPresenter> {

}
