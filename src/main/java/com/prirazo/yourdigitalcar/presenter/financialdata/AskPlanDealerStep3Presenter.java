/*
 * Shows the appointment confirmation as soon as a bundle is passed in; otherwise it only ties a
 * disposable collector and a network error helper to the view's lifecycle.
 */
package com.prirazo.yourdigitalcar.presenter.financialdata;

import com.prirazo.yourdigitalcar.model.local.financialdata.AskPlanDealerBundle;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IAskPlanDealerStep3Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.view.interfaces.IAskPlanDealerStep3View;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class AskPlanDealerStep3Presenter extends AMVPPresenter<IAskPlanDealerStep3View>
        implements IAskPlanDealerStep3Presenter {
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    @Override
    public void onViewCreated(IAskPlanDealerStep3View view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();
        // The view must also implement IBaseNetworkMVPView, or this cast throws.
        this.errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        disposables.disposeAll();
    }

    @Override
    public void setBundle(AskPlanDealerBundle bundle) {
        // The bundle's contents are never read, so any call, even with null, goes straight to the
        // confirmation.
        getView().showAppointmentConfirmation();
    }

    @Override
    public void retryNetworkCall() {
        errorHelper.triggerRetry();
    }
}
