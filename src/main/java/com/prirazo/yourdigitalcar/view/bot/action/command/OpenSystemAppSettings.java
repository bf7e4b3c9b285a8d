/*
 * Hides the chat keyboard and opens the system settings page for this app. Nothing in the action
 * is read, so any action routed here has the same effect.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class OpenSystemAppSettings implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        ExternalIntentManager.openAppSettings(actionBundle.fragment.getActivity());

    }
}
