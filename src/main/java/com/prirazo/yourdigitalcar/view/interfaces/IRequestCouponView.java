package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IRequestCouponPresenter;
import com.prirazo.yourdigitalcar.view.modelview.requestedcoupon.RequestedCouponModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.RequestCouponViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * RequestCoupon View interface.
 */
public interface IRequestCouponView extends IMVPView<RequestCouponViewModel, IRequestCouponPresenter> {

	/**
	 * Shows the requested coupon bar code.
	 *
	 * @param requestedCouponModelView the requested coupon model view
	 */
	void showRequestedCoupon(RequestedCouponModelView requestedCouponModelView);
}
