package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IFinancialPlanMainView;

/**
 * Plan screen contract: it selects a plan by its string id.
 */
public interface IFinancialPlanMainPresenter extends IBaseNetworkPresenter<IFinancialPlanMainView> {
    void onPlanSelected(String planId);
}
