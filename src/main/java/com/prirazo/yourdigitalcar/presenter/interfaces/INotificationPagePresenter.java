/*
 * Declares a network-backed presenter that loads notifications and marks or opens one by its
 * String id.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.INotificationPageView;

public interface INotificationPagePresenter extends IBaseNetworkPresenter<INotificationPageView> {
    void loadNotifications();
    void markNotificationRead(String id, boolean read);
    void openNotification(String id);
}
