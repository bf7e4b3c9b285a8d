/*
 * Step 3 presenter contract; it receives the CallMeBackDataModel through a setter and inherits
 * retryNetworkCall.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.customercare.CallMeBackDataModel;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackStep3View;

public interface ICallMeBackStep3Presenter extends IBaseNetworkPresenter<ICallMeBackStep3View> {
    void setCallMeBackData(CallMeBackDataModel callMeBackData);
}
