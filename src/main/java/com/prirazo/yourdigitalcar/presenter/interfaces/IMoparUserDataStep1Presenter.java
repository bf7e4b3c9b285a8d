/*
 * Declares a network-backed presenter for user-data step one whose single call moves on to step
 * two.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataStep1View;

public interface IMoparUserDataStep1Presenter extends IBaseNetworkPresenter<IMoparUserDataStep1View> {
    void proceedToStep2();
}
