/*
 * Contract for the first call-back request step, adding one call that shows the request form to
 * the network base view.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackStep1Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.CallMeBackStep1ViewModel;

public interface ICallMeBackStep1View extends IBaseNetworkMVPView<CallMeBackStep1ViewModel, ICallMeBackStep1Presenter> {

    void showCallRequestForm();
}
