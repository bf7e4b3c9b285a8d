/*
 * Contract for the dealer selection step: it shows selection or details from the dealer response,
 * an empty state when none is selected, and returns the selected dealer name to the presenter.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDealerSelectionStepPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.DealerSelectionStepViewModel;

public interface IDealerSelectionStepView extends IBaseNetworkMVPView<DealerSelectionStepViewModel, IDealerSelectionStepPresenter> {

    void showDealerSelection(GetDealerDataResponseDto dealerData, boolean showDrawerIfClosed);
    void showNoDealerSelected();
    String getSelectedDealerName();
    void showDealerDetails(GetDealerDataResponseDto dealerData);
}
