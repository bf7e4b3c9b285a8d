package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IRequestedCouponPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.RequestedCouponViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * RequestedCoupon View interface.
 */
public interface IRequestedCouponView extends IMVPView<RequestedCouponViewModel, IRequestedCouponPresenter> {

}
