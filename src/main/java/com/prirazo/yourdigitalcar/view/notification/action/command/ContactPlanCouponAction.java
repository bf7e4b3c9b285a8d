/*
 * Coupon command for contact plan notification actions; its perform method writes a debug log
 * entry and reads neither the bundle nor the action info.
 */
package com.prirazo.yourdigitalcar.view.notification.action.command;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.notification.helper.ContactPlanNotificationsActionHelper;
import com.orhanobut.logger.Logger;

public class ContactPlanCouponAction implements ContactPlanNotificationsActionHelper.IContactPlanNotificationsActionCommand {
    @Override
    public void perform(ContactPlanNotificationsActionHelper.ActionBundle bundle, AActionInfo actionInfo) {
        Logger.d("-> CouponAction");
    }
}
