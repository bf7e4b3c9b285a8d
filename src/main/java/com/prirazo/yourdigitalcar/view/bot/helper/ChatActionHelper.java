/*
 * Dispatches chat-bot actions to command objects chosen by the action's response type. A static
 * table maps each response-type string to one IChatActionCommand. performAction looks up the
 * incoming StandardActionInfo's type and runs the matching command with a shared ChatActionBundle
 * of presenter, fragment and views. Constructing the helper links the bundle back to it, so
 * commands can reach the helper through the bundle. The last action given to performAction is
 * kept, and can be written to and read back from a saved-state Bundle when the host is recreated.
 */
package com.prirazo.yourdigitalcar.view.bot.helper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.presenter.interfaces.IChatBotPresenter;
import com.prirazo.yourdigitalcar.view.bot.action.command.AddNoteAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.AddToCalendarAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ButtonBotMsgAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ButtonDriveMeThereAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ButtonOpenDealerAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.CallPhoneNumberAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ConveyedCardAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.CustomerCareAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.DownloadElumAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.FindDealerOnMapAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ImportConfigAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputDateAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputDateAndTimeAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputDistanceAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputFreeAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputLocationAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputPhoneAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputPlateNumberAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.InputVinNumberAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LocationPermissionAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LoginBrandAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LoginSocialFacebookAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LoginSocialGoogleAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LoginSocialLinkedinAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LoginSocialTwitterAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.LoginSocialYahooAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.OpenBrowserAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.OpenElumAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.OpenSurveyAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.OpenSystemAppSettings;
import com.prirazo.yourdigitalcar.view.bot.action.command.ResetInputAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.RetryAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.RoadsideAssistanceAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ShowConfigDetailAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ShowMoparDetailAction;
import com.prirazo.yourdigitalcar.view.bot.action.command.ShowPromoDetailAction;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ChatActionHelper {

    /**
     * Static, so one table and one instance of each command serve every helper. Per-call context
     * reaches a command only through the bundle and action arguments. A repeated key would replace
     * the earlier entry.
     */
    private static final Map<String, IChatActionCommand> commandMap = new HashMap<>();
    /**
     * Shared context handed to every command; its helper field points back to this object.
     */
    private ChatActionBundle bundle;
    /**
     * Last action passed to performAction, null included; this is what saveState persists.
     */
    private StandardActionInfo currentActionInfo;

    static {
        // Keys must match response types exactly, because lookup is a plain HashMap get. Case
        // matters, so "roadsideassistance" and "startplateorvin" match only those all-lowercase
        // forms.
        commandMap.put("none", new ResetInputAction<>());

        commandMap.put("driveMeThere", new ButtonDriveMeThereAction());
        commandMap.put("openBrowser", new OpenBrowserAction());
        commandMap.put("openSurvey", new OpenSurveyAction());
        commandMap.put("downloadElum", new DownloadElumAction());
        commandMap.put("readDescription", new OpenElumAction());
        commandMap.put("openSysAppSettings", new OpenSystemAppSettings());
        commandMap.put("callPhoneNumber", new CallPhoneNumberAction());
        commandMap.put("showDetailsConfiguration", new ShowConfigDetailAction());
        commandMap.put("roadsideassistance", new RoadsideAssistanceAction());
        commandMap.put("showDetailsPromo", new ShowPromoDetailAction());
        commandMap.put("showMoparDetail", new ShowMoparDetailAction());
        commandMap.put("botMessage", new ButtonBotMsgAction());
        commandMap.put("loginFacebook", new LoginSocialFacebookAction());
        commandMap.put("loginGoogle", new LoginSocialGoogleAction());
        commandMap.put("loginLinkedin", new LoginSocialLinkedinAction());
        commandMap.put("loginTwitter", new LoginSocialTwitterAction());
        commandMap.put("loginYahoo", new LoginSocialYahooAction());
        commandMap.put("loginBrand", new LoginBrandAction());
        commandMap.put("importConfiguration", new ImportConfigAction());
        commandMap.put("addToCalendar", new AddToCalendarAction());
        commandMap.put("findDealersOnMap", new FindDealerOnMapAction());

        commandMap.put("openDealer", new ButtonOpenDealerAction());
        commandMap.put("locationPermissions", new LocationPermissionAction());
        commandMap.put("conveyCard", new ConveyedCardAction());

        commandMap.put("retry", new RetryAction());
        commandMap.put("freeInput", new InputFreeAction());
        commandMap.put("plateNumber", new InputPlateNumberAction());
        commandMap.put("vinNumber", new InputVinNumberAction());
        commandMap.put("phoneNumber", new InputPhoneAction());
        commandMap.put("distance", new InputDistanceAction());
        commandMap.put("location", new InputLocationAction());
        commandMap.put("date", new InputDateAction());
        commandMap.put("dateAndTime", new InputDateAndTimeAction());
        commandMap.put("addNote", new AddNoteAction());

        commandMap.put("customerCare", new CustomerCareAction());

        // A second, separate instance of the same command class used for "botMessage".
        commandMap.put("startplateorvin", new ButtonBotMsgAction());
    }

    /**
     * Sets the bundle's back-reference before storing the bundle, which ties the bundle to this
     * helper. Passing the same bundle to a second helper would repoint its helper field there.
     */
    public ChatActionHelper(ChatActionBundle bundle) {
        bundle.helper = this;
        this.bundle = bundle;
    }

    /**
     * Reads back the action that saveState stored under the same key. With a null savedState, as
     * on a first creation, the current action is left as it was.
     */
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            currentActionInfo = savedState.getParcelable("persistence_last_action_info");
        }
    }

    /**
     * Stores the last action, which may be null, so that restoreState can bring it back after
     * recreation.
     */
    public void saveState(Bundle outState) {
        outState.putParcelable("persistence_last_action_info", currentActionInfo);
    }

    /**
     * The action is recorded before the null check and before the lookup. A null call therefore
     * clears the saved action, and an action with an unknown response type is still remembered
     * although nothing runs. Example: response type "date" finds InputDateAction and executes it,
     * while an unlisted type only logs.
     */
    public void performAction(StandardActionInfo actionInfo) {
        currentActionInfo = actionInfo;
        if (currentActionInfo == null)
            return;

        // The map holds raw IChatActionCommand values, so this call compiles whatever action type
        // parameter the command declares.
        IChatActionCommand command = commandMap.get(actionInfo.getResponseType());
        if (command == null) {
            Logger.d("action not available for actionInfo: " + actionInfo);
            return;
        }

        command.execute(bundle, actionInfo);
    }

    /**
     * Always runs the "botMessage" command, whatever the action's response type. Unlike
     * performAction, it does not record the action for saveState.
     */
    public void sendBotMessage(StandardActionInfo actionInfo) {
        commandMap.get("botMessage").execute(bundle, actionInfo);
    }

    /**
     * Everything a command may need from the chat screen, gathered in one place. Every field
     * except helper is final and set here. helper is filled in by the ChatActionHelper
     * constructor, so it stays null until the bundle is handed to one.
     */
    public static class ChatActionBundle {
        public ChatActionHelper helper;
        public final IChatBotPresenter presenter;
        public final Fragment fragment;
        public final PositionHelper positionHelper;
        public final LoadingFacade loadingFacade;
        public final ErrorRetrySingleButtonListener errorRetryListener;
        public final View chatView;
        public final TextView titleText;
        public final View inputContainer;

        public ChatActionBundle(IChatBotPresenter presenter, Fragment fragment, PositionHelper positionHelper, LoadingFacade loadingFacade, ErrorRetrySingleButtonListener errorRetryListener, View chatView, TextView titleText, View inputContainer) {
            this.presenter = presenter;
            this.fragment = fragment;
            this.positionHelper = positionHelper;
            this.loadingFacade = loadingFacade;
            this.errorRetryListener = errorRetryListener;
            this.chatView = chatView;
            this.titleText = titleText;
            this.inputContainer = inputContainer;
        }
    }

    /**
     * One chat action; A is the action-info type the command expects, and the shared bundle
     * arrives with every call.
     */
    public interface IChatActionCommand<A extends AActionInfo> {
        void execute(ChatActionBundle bundle, A actionInfo);
    }
}
