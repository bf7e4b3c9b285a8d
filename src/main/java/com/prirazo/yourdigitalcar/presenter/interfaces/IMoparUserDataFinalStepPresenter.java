/*
 * Declares the network-backed presenter for the final user-data step; its single call submits a
 * generic bundle model.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataFinalStepView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;

public interface IMoparUserDataFinalStepPresenter extends IBaseNetworkPresenter<IMoparUserDataFinalStepView> {
    void submitUserData(MoparGenericBundle model);
}
