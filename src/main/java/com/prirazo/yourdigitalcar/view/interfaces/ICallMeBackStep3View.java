/*
 * Contract for the last call-back step, whose only added call tells the user the call is
 * scheduled.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackStep3Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.CallMeBackStep3ViewModel;

public interface ICallMeBackStep3View extends IBaseNetworkMVPView<CallMeBackStep3ViewModel, ICallMeBackStep3Presenter> {

    void showCallScheduled();
}
