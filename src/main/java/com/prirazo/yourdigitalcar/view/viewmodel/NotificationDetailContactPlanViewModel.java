/*
 * Holds the detail information for a contact-plan notification, set by the presenter and read by
 * the view. The accessors neither validate nor copy it.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailContactPlanModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class NotificationDetailContactPlanViewModel implements IMVPViewModel
{

    /**
     * Null before setDetailInfo is called, and toString then prints "detailInfo=null".
     */
    private NotificationDetailContactPlanModelView detailInfo;

    public NotificationDetailContactPlanModelView getDetailInfo()
    {
        return detailInfo;
    }

    public void setDetailInfo(NotificationDetailContactPlanModelView detailInfo)
    {
        this.detailInfo = detailInfo;
    }

    @Override
    public String toString()
    {
        return "NotificationDetailContactPlanViewModel{" +
                "detailInfo=" + detailInfo +
                '}';
    }
}
