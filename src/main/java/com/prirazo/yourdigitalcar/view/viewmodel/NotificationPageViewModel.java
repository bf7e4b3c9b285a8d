/*
 * Holds the notification items for the notification list page. setNotificationItemList stores the
 * caller's list directly, so later changes to that list are seen through getNotificationItemList.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.notification.NotificationItemModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class NotificationPageViewModel implements IMVPViewModel
{

    /**
     * Null until first set; an empty list and null are kept as given, with no defaulting.
     */
    private List<NotificationItemModelView> notificationItemList;


    public List<NotificationItemModelView> getNotificationItemList()
    {
        return notificationItemList;
    }

    public void setNotificationItemList(List<NotificationItemModelView> notificationItemList)
    {
        this.notificationItemList = notificationItemList;
    }

    @Override
    public String toString()
    {
        return "NotificationPageViewModel{" +
                "notificationItemList=" + notificationItemList +
                '}';
    }
}
