/*
 * Contract for the financial data page, adding one call that shows its form to the network base
 * view.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IFinancialDataPagePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.FinancialDataPageViewModel;

public interface IFinancialDataPageView extends IBaseNetworkMVPView<FinancialDataPageViewModel, IFinancialDataPagePresenter> {

    void showFinancialForm();
}
