/*
 * Offers two ways to share a car configuration by reusing MultipleActionDialogFragment with itself
 * as the listener. Action id 0 passes the share text to ExternalIntentManager.shareText. Action id
 * 1 opens a QRCodeShareDialogFragment with that text, the configuration id and the car name. show
 * builds the argument Bundle directly, using the parent's content and action keys plus its own
 * keys for the extra data, and then displays the fragment on the activity.
 */
package com.prirazo.yourdigitalcar.view.dialog.generic;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;

public class ShareConfigurationDialogFragment extends MultipleActionDialogFragment implements MultipleActionDialogFragment.MultipleActionDialogListener {

	public static final String TAG = ShareConfigurationDialogFragment.class.getSimpleName();

	public static void show(final FragmentActivity activity, String carName, String configurationId, String shareTxt) {
		Bundle args = new Bundle();
		// The key has to match the one the parent reads in onCreate; SHOW_CANCEL is not set and
		// reads as false, so no cancel entry is added.
		args.putParcelableArray("config_model_view", new MultipleActionDialogFragment.DialogAction[]{
				new MultipleActionDialogFragment.DialogAction(activity.getString(R.string.bot_management_active_configuration_share_with_friend), 0),
				new MultipleActionDialogFragment.DialogAction(activity.getResources().getString(R.string.bot_management_active_configuration_share_with_dealer), 1)
		});
		args.putString("key_car_name", carName);
		args.putString("content", activity.getString(R.string.dialog_configurtion_detail_actions));
		args.putString("key_configuration_id", configurationId);
		args.putString("url_to_share", shareTxt);
		ShareConfigurationDialogFragment fragment = new ShareConfigurationDialogFragment();
		fragment.setArguments(args);
		fragment.show(activity.getSupportFragmentManager(), TAG);
	}

	@Override
	public void onActionSelected(MultipleActionDialogFragment.DialogAction dialogAction, int position) {
		// These values come from this fragment's own arguments, as set by show.
		String configuId = getArguments().getString("key_configuration_id");
		String carname = getArguments().getString("key_car_name");
		String shareUrl = getArguments().getString("url_to_share");
		// Any id other than 0 or 1 falls through the switch and does nothing.
		switch (dialogAction.actionId) {
			case 0: {
				ExternalIntentManager.shareText(getActivity(), shareUrl);
			}
			break;
			case 1: {
				 // Shown through the activity's fragment manager rather than this fragment's,
				 // since the parent has just dismissed this dialog.
				 QRCodeShareDialogFragment.newInstance(shareUrl, configuId, carname)
						 .show(getActivity().getSupportFragmentManager(), QRCodeShareDialogFragment.TAG);
			}
			break;
		}
	}

	@Override
	protected MultipleActionDialogListener resolveListener() {
		// Overrides the parent's lookup so selections come back to this fragment without a target
		// fragment.
		return this;
	}
}
