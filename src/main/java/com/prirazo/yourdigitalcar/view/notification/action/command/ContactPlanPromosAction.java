/*
 * Promos command for contact plan notification actions: logs, then asks the bundle's presenter to
 * load the contact plan, without showing a loading overlay.
 */
package com.prirazo.yourdigitalcar.view.notification.action.command;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.notification.helper.ContactPlanNotificationsActionHelper;
import com.orhanobut.logger.Logger;

public class ContactPlanPromosAction implements ContactPlanNotificationsActionHelper.IContactPlanNotificationsActionCommand {
    @Override
    public void perform(ContactPlanNotificationsActionHelper.ActionBundle bundle, AActionInfo actionInfo) {
        Logger.d("-> PromosAction");
        bundle.presenter.loadContactPlan();
    }
}
