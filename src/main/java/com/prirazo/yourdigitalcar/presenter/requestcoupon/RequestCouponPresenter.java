/*
 * Handles a coupon-request screen without any network call. onViewCreated installs an empty view
 * model. submitCouponRequest builds a RequestedCouponModelView that carries only the request's
 * email and hands it to the view through a "refresh_ui" view event.
 */
package com.prirazo.yourdigitalcar.presenter.requestcoupon;

import com.prirazo.yourdigitalcar.model.network.http.data.requestcoupon.RequestCouponDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IRequestCouponPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IRequestCouponView;
import com.prirazo.yourdigitalcar.view.modelview.requestedcoupon.RequestedCouponModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.RequestCouponViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class RequestCouponPresenter extends AMVPPresenter<IRequestCouponView> implements IRequestCouponPresenter {

    @Override
    public void onViewCreated(IRequestCouponView view) {
        super.onViewCreated(view);
        getView().setViewModel(new RequestCouponViewModel());
    }

    @Override
    public void submitCouponRequest(final RequestCouponDto request) {
        // The request is read inside the runnable, so its email is taken when the event runs, not
        // when submitCouponRequest is called.
        addViewEvent("refresh_ui", new Runnable() {
            @Override
            public void run() {
                final RequestedCouponModelView requestedCouponModelView = new RequestedCouponModelView();
                requestedCouponModelView.setEmail(request.getEmail());
                getView().showRequestedCoupon(requestedCouponModelView);
            }
        });
    }
}
