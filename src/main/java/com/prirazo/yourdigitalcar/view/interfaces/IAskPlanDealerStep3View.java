/*
 * Contract for the third step of the dealer plan request; besides the inherited network callbacks
 * it only signals that the appointment is confirmed.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IAskPlanDealerStep3Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.AskPlanDealerStep3ViewModel;

public interface IAskPlanDealerStep3View extends IBaseNetworkMVPView<AskPlanDealerStep3ViewModel, IAskPlanDealerStep3Presenter> {
    void showAppointmentConfirmation();
}
