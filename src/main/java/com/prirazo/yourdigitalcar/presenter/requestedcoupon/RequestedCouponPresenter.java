/*
 * Installs a new, empty RequestedCouponViewModel on the view once the base presenter has handled
 * view creation; the class does nothing else.
 */
package com.prirazo.yourdigitalcar.presenter.requestedcoupon;

import com.prirazo.yourdigitalcar.presenter.interfaces.IRequestedCouponPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IRequestedCouponView;
import com.prirazo.yourdigitalcar.view.viewmodel.RequestedCouponViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class RequestedCouponPresenter extends AMVPPresenter<IRequestedCouponView>
        implements IRequestedCouponPresenter {

    @Override
    public void onViewCreated(IRequestedCouponView view) {
        super.onViewCreated(view);
        getView().setViewModel(new RequestedCouponViewModel());
    }
}
