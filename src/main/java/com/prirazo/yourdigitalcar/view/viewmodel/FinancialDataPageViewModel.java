/*
 * Wraps a single FinancialDataPageModelView behind plain accessors, and toString nests that model
 * view's own string form.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataPageModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class FinancialDataPageViewModel implements IMVPViewModel {

    /**
     * Null until the setter runs; toString then prints null in its place.
     */
    private FinancialDataPageModelView financialDataModelView;

    public FinancialDataPageModelView getFinancialDataModelView() {
        return financialDataModelView;
    }

    public void setFinancialDataModelView(FinancialDataPageModelView financialDataModelView) {
        this.financialDataModelView = financialDataModelView;
    }

    @Override
    public String toString() {
        return "FinancialDataPageViewModel{" +
                "eventsFinancialDataModelView=" + financialDataModelView +
                '}';
    }
}
