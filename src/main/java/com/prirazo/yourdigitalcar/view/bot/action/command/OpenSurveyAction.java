/*
 * Records a link-click tracking event, hides the keyboard and opens the survey address from the
 * action's response value in an in-app web view, titled with the survey string and launched for a
 * result back to the chat fragment.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.generic.WebViewActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class OpenSurveyAction implements IChatActionCommand<StandardActionInfo> {

    /**
     * Request code handed to launchForResult so the returned result can be told apart from others
     * the fragment receives.
     */
    private static final int REQUEST_CODE = 233;

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat"), "cta:open-survey", "open-survey");
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        WebViewActivity.launchForResult(actionBundle.fragment, REQUEST_CODE, action.getResponseValue(), actionBundle.fragment.getString(R.string.chat_bot_survey_title));
    }
}
