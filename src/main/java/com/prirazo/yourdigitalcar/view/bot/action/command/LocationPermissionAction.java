/*
 * Answers the bot's request for the user's location by sending back a location message, asking for
 * the fine-location permission on the way or pointing the user to the system settings. execute
 * picks one of three paths: when no rationale is due it installs a denial listener and requests
 * the position; when the permission is held it requests the position directly; otherwise it shows
 * a dialog whose single button carries the response type for opening the app settings. Each reply
 * is built on the action's response variable map, so the bot gets its variables back.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.DialogMsgFactory;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemContentModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLocationMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionAction implements IChatActionCommand<StandardActionInfo> {

    /**
     * Asks the position helper for the current location under the tag "app_settings_location" and,
     * when it arrives, sends it as the user's reply. A null location still produces a reply, with
     * no coordinates.
     */
    private void requestCurrentLocation(final ChatActionBundle actionBundle, final StandardActionInfo action) {
        actionBundle.positionHelper.requestCurrentLocation(new PositionHelper.CustomCurrentLocationListener("app_settings_location") {
            @Override
            public void onLocationReceived(String tag, Location location) {
                // A received position removes any "error" entry from the shared response map, so
                // the reply does not carry an error together with the coordinates; with a null
                // location the entry, if present, is kept.
                if (location != null) {
                    action.getResponseVarMap().remove("error");
                }
                // The permission state is read when the reply is built, not when the request
                // started.
                ABotMessageModelView botMessageModelView = new ActionInputLocationMsgModelView(
                        action.getResponseVarMap(),
                        location != null ? AndroidMapUtils.toLatLng(location) : null,
                        action.getLabel(),
                        actionBundle.positionHelper.isPermissionGranted());
                botMessageModelView.setOwner(1);
                botMessageModelView.setVarMap(action.getResponseVarMap());
                actionBundle.presenter.sendUserMessage(botMessageModelView);
            }
        });
    }

    @Override
    public void execute(final ChatActionBundle actionBundle, final StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());

        // No rationale to show: ask directly and report a denial as a location message without position
        if (!ActivityCompat.shouldShowRequestPermissionRationale(actionBundle.fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // On denial the reply is sent at once with no position and the permission flag false,
            // mirroring the message built in requestCurrentLocation.
            actionBundle.positionHelper.setExtraPermissionListener(new PositionHelper.PermissionListener() {
                @Override
                public void onPermissionDenied() {
                    ABotMessageModelView botMessageModelView = new ActionInputLocationMsgModelView(action.getResponseVarMap(), null, action.getLabel(), false);
                    botMessageModelView.setOwner(1);
                    botMessageModelView.setVarMap(action.getResponseVarMap());
                    actionBundle.presenter.sendUserMessage(botMessageModelView);
                }

                @Override
                public void onPermissionGranted() {

                }
            });
            requestCurrentLocation(actionBundle, action);
            return;
        }

        // Reached only when a rationale is due; with the permission held, the position is
        // requested without any dialog.
        if (ContextCompat.checkSelfPermission(actionBundle.fragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestCurrentLocation(actionBundle, action);
            return;
        }

        // Otherwise the permission is not requested here: the user gets the settings dialog
        // instead, and no location reply is sent from this path.
        DialogChatBotMsgModelView dialog = buildPermissionDialog(actionBundle);
        DialogMsgFactory.create(dialog, (ChatBotFragment) actionBundle.fragment).show(actionBundle.fragment.getActivity().getSupportFragmentManager(), "DIALOG_MSG");
    }

    /**
     * Builds a one-card dialog with no media, an empty title, a description naming the app and one
     * button whose response type is "openSysAppSettings".
     */
    private DialogChatBotMsgModelView buildPermissionDialog(ChatActionBundle actionBundle) {
        DialogChatBotMsgModelView dialogChatBotMsgModelView = new DialogChatBotMsgModelView();

        ACardItemChatBotMsgModelView cardItem = new CardItemContentModelView();
        cardItem.setMediaList(new ArrayList<>());

        List<StandardActionInfo> buttonList = new ArrayList<>();
        StandardActionInfo action = new StandardActionInfo();
        action.setLabel(actionBundle.fragment.getContext().getString(R.string.location_permissions_action_go_to_settings));
        action.setResponseType("openSysAppSettings");
        buttonList.add(action);
        CardItemContentModelView.Value value = new CardItemContentModelView.Value();
        value.setTitle("");
        // The description resource is a format string whose placeholder receives the app's name.
        value.setText(String.format(actionBundle.fragment.getContext().getString(R.string.location_permissions_action_description), actionBundle.fragment.getContext().getString(R.string.app_name)));

        cardItem.setButtonInfoList(buttonList);
        cardItem.setValue(value);
        dialogChatBotMsgModelView.setCardItem(cardItem);

        return dialogChatBotMsgModelView;
    }
}
