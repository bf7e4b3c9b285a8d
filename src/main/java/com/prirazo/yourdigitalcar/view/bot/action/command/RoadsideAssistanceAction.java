/*
 * Hides the chat keyboard and then launches the roadside assistance container activity from the
 * fragment's host activity. Nothing in the action is read, and unlike the survey action no request
 * code is passed.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.roadsideassistance.RoadAssistanceContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class RoadsideAssistanceAction implements IChatActionCommand<StandardActionInfo> {
    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        RoadAssistanceContainerActivity.launch(actionBundle.fragment.getActivity());
    }
}
