/*
 * Book-appointment command for contact plan notification actions: logs, shows the loading overlay,
 * then has the presenter dial a number for the plan's VIN.
 */
package com.prirazo.yourdigitalcar.view.notification.action.command;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.notification.helper.ContactPlanNotificationsActionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.orhanobut.logger.Logger;

public class ContactPlanBookAppointmentAction implements ContactPlanNotificationsActionHelper.IContactPlanNotificationsActionCommand {
    @Override
    public void perform(ContactPlanNotificationsActionHelper.ActionBundle bundle, AActionInfo actionInfo) {
        Logger.d("-> BookAppointmentAction");
        LoadingHelper.getFacade(bundle.fragment.getActivity()).show();
        // The VIN, not a phone number, is what the presenter receives; the presenter decides the
        // number.
        bundle.presenter.dialNumber(bundle.contactPlanInfo.getVin());
    }
}
