/*
 * Extends IMVPPresenter with retryNetworkCall, which the presenter contracts here that extend this
 * interface inherit.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.view.IMVPView;

public interface IBaseNetworkPresenter<V extends IMVPView> extends IMVPPresenter<V> {
    void retryNetworkCall();
}
