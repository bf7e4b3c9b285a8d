/*
 * Holds one RequestCouponModelView handed from presenter to view. Setter and getter pass the same
 * reference along with no checks.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.requestcoupon.RequestCouponModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class RequestCouponViewModel implements IMVPViewModel
{

    /**
     * Null until set, and toString prints "null" in that case.
     */
    private RequestCouponModelView requestCouponModelView;

    public RequestCouponModelView getRequestCouponModelView()
    {
        return requestCouponModelView;
    }

    public void setRequestCouponModelView(RequestCouponModelView requestCouponModelView)
    {
        this.requestCouponModelView = requestCouponModelView;
    }

    @Override
    public String toString()
    {
        return "RequestCouponViewModel{" +
                "requestCouponModelView=" + requestCouponModelView +
                '}';
    }
}
