/*
 * Step 1 presenter contract: it loads time slots, moves to the next step, and reports form
 * validity.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackStep1View;

public interface ICallMeBackStep1Presenter extends IBaseNetworkPresenter<ICallMeBackStep1View> {
    void loadTimeSlots();
    void onNextStep();
    boolean isFormValid();
}
