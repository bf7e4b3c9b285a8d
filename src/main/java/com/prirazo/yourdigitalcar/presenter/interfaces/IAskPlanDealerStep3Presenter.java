/*
 * Presenter contract for step 3: it takes an AskPlanDealerBundle, presumably carrying data
 * gathered in earlier steps, plus the inherited retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.local.financialdata.AskPlanDealerBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IAskPlanDealerStep3View;

public interface IAskPlanDealerStep3Presenter extends IBaseNetworkPresenter<IAskPlanDealerStep3View> {
    void setBundle(AskPlanDealerBundle bundle);
}
