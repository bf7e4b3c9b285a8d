package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IFinancialDataPageView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;

/**
 * Financial data page contract: each tab reports a changed value and a saved value as separate
 * events, both as raw Strings, with retry inherited.
 */
public interface IFinancialDataPagePresenter  extends IBaseNetworkPresenter<IFinancialDataPageView> {
    void onTabValueChanged(FinancialTabItem tab, String value);
    void onTabValueSaved(FinancialTabItem tab, String value);
}
