/*
 * Records a chat CTA click, hides the keyboard and shows a two-button dialog offering the owner's
 * manual download. The hosting fragment is cast to GenericTwoBtnDialogListener to receive the
 * choice, so it must implement that interface or the cast throws. The code 9001 and the action
 * info go to the dialog along with the listener, and the download itself is left to that listener.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class DownloadElumAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo info) {

        // Tracking runs before the dialog appears, so the click is recorded even if the user then
        // cancels.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat"), "cta:chatbot:elum-download", "cta");

        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

        // Ask for confirmation before downloading the owner's manual
        GenericTwoBtnDialogFragment
                .newInstance(bundle.fragment.getString(R.string.generic_alert),
                        bundle.fragment.getString(R.string.owner_manual_download_dialog_description),
                        bundle.fragment.getString(R.string.owner_manual_download_dialog_download_now),
                        bundle.fragment.getString(R.string.user_profile_edit_profile_cancel),
                        9001, info,
                        (GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener) bundle.fragment)
                .show(bundle.fragment.getActivity().getSupportFragmentManager(), GenericTwoBtnDialogFragment.TAG);
    }
}
