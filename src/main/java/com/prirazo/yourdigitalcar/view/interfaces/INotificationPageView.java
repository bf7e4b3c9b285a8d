package com.prirazo.yourdigitalcar.view.interfaces;

import android.net.Uri;

import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationPagePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationPageViewModel;

/**
 * NotificationPage View interface.
 */
public interface INotificationPageView extends IBaseNetworkMVPView<NotificationPageViewModel, INotificationPagePresenter> {

    /**
     * Shows the contact plan info.
     *
     * @param contactPlanInfo     the contact plan info
     */
    void showContactPlanInfo(ContactPlanInfo contactPlanInfo);

	/**
	 * Signals an empty result
	 */
	void showNotificationsEmpty();

	/**
	 * Opens a link of a notification.
	 *
	 * @param uri the uri
	 */
	void openNotificationLink(Uri uri);

	/**
	 * Show notification message
	 * @param message
	 */
	void showNotificationMessage(String message);
}
