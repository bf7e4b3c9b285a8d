package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailContactPlanPresenter;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailContactPlanViewModel;

/**
 * NotificationDetailContactPlan View interface.
 */
public interface INotificationDetailContactPlanView extends IBaseNetworkMVPView<NotificationDetailContactPlanViewModel, INotificationDetailContactPlanPresenter> {

	/**
	 * Shows the contact plan information of the vehicle.
	 *
	 * @param cachedOwnedVehicleModel the cached owned vehicle model
	 */
	void showContactPlanVehicle(OwnedVehicleModelView cachedOwnedVehicleModel);

    /**
     * Shows the contact plan owner.
     *
     * @param cachedOwnedVehicleModel the cached owned vehicle model
     */
    void showContactPlanOwner(OwnedVehicleModelView cachedOwnedVehicleModel);

	/**
	 * Signals an empty result
	 */
	void showContactPlanEmpty();

	/**
	 * Shows the contact plan message.
	 *
	 * @param url the url
	 */
	void showContactPlanMessage(String url);

	/**
	 * Shows the contact plan footer.
	 */
	void showContactPlanFooter();

}
