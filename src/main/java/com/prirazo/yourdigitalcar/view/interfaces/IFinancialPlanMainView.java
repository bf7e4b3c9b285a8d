/*
 * Contract for the main financial plan screen, adding one call that shows the plan options.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IFinancialPlanMainPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.FinancialPlanMainViewModel;

public interface IFinancialPlanMainView extends IBaseNetworkMVPView<FinancialPlanMainViewModel, IFinancialPlanMainPresenter> {

    void showPlanOptions();
}
