/*
 * Answers a location request with the user's position. When the stored fine-location flag is
 * false, it sends at once a location message with no coordinates and permission false. Otherwise
 * it asks PositionHelper for the current location, then sends a message with the coordinates, or
 * null if none came back, plus the helper's permission state at that time.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.location.Location;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLocationMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class InputLocationAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

	@Override
	public void execute(final ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {

		KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

		// The flag defaults to false, so a value that was never stored also takes this no-location
		// branch.
		if(!KeyValuePrefs.getBoolean("permission_access_fine_location_granted",false)){

			// Null coordinates and false permission let the bot get an answer even without a
			// position.
			ABotMessageModelView messageView = new ActionInputLocationMsgModelView(info.getResponseVarMap(), null, info.getLabel(), false);
			messageView.setOwner(1);
			messageView.setVarMap(info.getResponseVarMap());
			bundle.presenter.sendUserMessage(messageView);

		}else{
			bundle.positionHelper.requestCurrentLocation(new PositionHelper.CustomCurrentLocationListener("input_location_action_response") {

                @Override
				public void onLocationReceived(String idString, final Location location) {
					// This runs before the message is built, so both reads of getResponseVarMap
					// below come after the removal.
					if (location != null) {
						// Se la posizione è stata recuperata rimuovo la variabile di errore nella richiesta
						info.getResponseVarMap().remove("error");
					}

					ABotMessageModelView messageView = new ActionInputLocationMsgModelView(info.getResponseVarMap(),
							location != null ? AndroidMapUtils.toLatLng(location) : null, info.getLabel(),
							bundle.positionHelper.isPermissionGranted());
					messageView.setOwner(1);
					messageView.setVarMap(info.getResponseVarMap());
					bundle.presenter.sendUserMessage(messageView);
				}
			});
		}

	}
}
