/*
 * Screen contract for the second dealer step of the plan request, binding its view model and
 * presenter through the network base view.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IAskPlanDealerStep2Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.AskPlanDealerStep2ViewModel;

public interface IAskPlanDealerStep2View extends IBaseNetworkMVPView<AskPlanDealerStep2ViewModel, IAskPlanDealerStep2Presenter> {

    void showNoDealersFound();
    void showDealerData(GetDealerDataResponseDto dealerDataResponse);
}
