/*
 * Declares a plain IMVPPresenter for IRequestedCouponView that adds no operations of its own.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IRequestedCouponView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IRequestedCouponPresenter extends IMVPPresenter<IRequestedCouponView> {
}
