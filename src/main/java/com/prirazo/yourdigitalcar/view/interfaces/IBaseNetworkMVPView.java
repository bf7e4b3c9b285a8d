/*
 * Generic base for network-backed screens: keeps the library view's view-model and presenter
 * bounds and adds a plain message callback plus two error callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.view.IMVPView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public interface IBaseNetworkMVPView<VM extends IMVPViewModel, P extends IMVPPresenter> extends IMVPView<VM, P> {
    void showMessage(String msg);
    /**
     * Both error callbacks take a display message and the Throwable together.
     */
    void showNetworkError(String message, Throwable t);
    void showFailure(String message, Throwable t);
}
