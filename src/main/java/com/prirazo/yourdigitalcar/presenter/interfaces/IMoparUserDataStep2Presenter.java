/*
 * Declares a network-backed presenter for user-data step two whose single call moves on to the
 * final step.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataStep2View;

public interface IMoparUserDataStep2Presenter extends IBaseNetworkPresenter<IMoparUserDataStep2View> {
    void proceedToFinalStep();
}
