/*
 * Holds one RequestedCouponModelView for the view, stored and returned by reference, and toString
 * prints it for logs.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.requestedcoupon.RequestedCouponModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class RequestedCouponViewModel implements IMVPViewModel
{
    /**
     * The accessors and toString use the name couponRequestedModelView, so search for that
     * spelling rather than the type name.
     */
    private RequestedCouponModelView couponRequestedModelView;

    public RequestedCouponModelView getCouponRequestedModelView()
    {
        return couponRequestedModelView;
    }

    public void setCouponRequestedModelView(RequestedCouponModelView couponRequestedModelView)
    {
        this.couponRequestedModelView = couponRequestedModelView;
    }

    @Override
    public String toString()
    {
        return "RequestedCouponViewModel{" +
                "couponRequestedModelView=" + couponRequestedModelView +
                '}';
    }
}
