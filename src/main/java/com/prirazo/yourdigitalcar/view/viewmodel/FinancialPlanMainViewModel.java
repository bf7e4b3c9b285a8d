/*
 * Holds one FinancialPlanMainModelView behind a getter and a chainable setter.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialPlanMainModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class FinancialPlanMainViewModel implements IMVPViewModel {

    private FinancialPlanMainModelView modelView;

    public FinancialPlanMainModelView getModelView() {
        return modelView;
    }

    /**
     * Returns this so the call can be chained onto construction, as in new
     * FinancialPlanMainViewModel().setModelView(view).
     */
    public FinancialPlanMainViewModel setModelView(FinancialPlanMainModelView modelView) {
        this.modelView = modelView;

        return this;
    }

    @Override
    public String toString() {
        return "FinancialPlanMainViewModel{" +
                "modelView=" + modelView +
                '}';
    }
}
