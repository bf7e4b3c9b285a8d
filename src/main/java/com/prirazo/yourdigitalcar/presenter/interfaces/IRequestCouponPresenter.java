/*
 * Declares a plain IMVPPresenter, not the network-backed base, whose one call submits a coupon
 * request built as a RequestCouponDto.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.requestcoupon.RequestCouponDto;
import com.prirazo.yourdigitalcar.view.interfaces.IRequestCouponView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IRequestCouponPresenter extends IMVPPresenter<IRequestCouponView> {
    void submitCouponRequest(RequestCouponDto model);
}
