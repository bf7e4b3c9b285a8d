/*
 * Declares a network-backed presenter for a notification's contact plan: it loads the plan, shows
 * a given ContactPlanInfo, and opens mail or dials a number.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailContactPlanView;

public interface INotificationDetailContactPlanPresenter extends IBaseNetworkPresenter<INotificationDetailContactPlanView> {
    void loadContactPlan();
    void showContactPlan(ContactPlanInfo model);
    void openEmail(String mail);
    void dialNumber(String number);
}
