/*
 * Routes a contact-plan notification action to a command object chosen by the action's response
 * type. The static registry maps each known response type to one shared command instance. The
 * helper holds an ActionBundle with the presenter, fragment and contact plan, and passes it
 * together with the action to the chosen command. Constructing the helper also writes the helper
 * into the bundle, so commands can reach back to it.
 */
package com.prirazo.yourdigitalcar.view.notification.helper;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailContactPlanPresenter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.notification.action.command.ContactPlanAskInfoAction;
import com.prirazo.yourdigitalcar.view.notification.action.command.ContactPlanBookAppointmentAction;
import com.prirazo.yourdigitalcar.view.notification.action.command.ContactPlanCouponAction;
import com.prirazo.yourdigitalcar.view.notification.action.command.ContactPlanPromosAction;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ContactPlanNotificationsActionHelper {

    /**
     * Shared by every helper instance and filled once in the static block below. Keys must equal
     * the response type exactly, spelling included.
     */
    private static final Map<String, IContactPlanNotificationsActionCommand> commands = new HashMap<>();
    private ActionBundle actionBundle;

    static {
        commands.put("askInfo", new ContactPlanAskInfoAction());
        commands.put("bookAnAppoinment", new ContactPlanBookAppointmentAction());
        commands.put("coupon", new ContactPlanCouponAction());
        commands.put("promos", new ContactPlanPromosAction());
    }

    public ContactPlanNotificationsActionHelper(ActionBundle actionBundle) {
        // This back-link is set first. If one bundle is reused for a second helper, the link ends
        // up pointing at the newer helper.
        actionBundle.helper = this;
        this.actionBundle = actionBundle;
    }

    public void handleAction(final StandardActionInfo actionInfo) {
        // A response type with no registered key, null included, yields null here and is only
        // logged.
        IContactPlanNotificationsActionCommand action = commands.get(actionInfo.getResponseType());
        if (action != null) {
            action.perform(actionBundle, actionInfo);
        } else {
            Logger.d("action not available for actionInfo: "+ actionInfo);
        }
    }

    /**
     * Carries what a command needs. The presenter, fragment and contact plan are fixed at
     * creation; helper is filled in later by the helper's constructor.
     */
    public static class ActionBundle {
        public ContactPlanNotificationsActionHelper helper;
        public final INotificationDetailContactPlanPresenter presenter;
        public final Fragment fragment;
        public final ContactPlanInfo contactPlanInfo;

        public ActionBundle(INotificationDetailContactPlanPresenter presenter, Fragment fragment, ContactPlanInfo contactPlanInfo) {
            this.presenter = presenter;
            this.fragment = fragment;
            this.contactPlanInfo = contactPlanInfo;
        }
    }

    public interface IContactPlanNotificationsActionCommand<A extends AActionInfo> {
        void perform(final ActionBundle bundle, final A actionInfo);
    }

}
