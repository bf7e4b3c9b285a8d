/*
 * Hides the keyboard, then places a phone call to the number held in the action's response value
 * through ExternalIntentManager's permission-handling call.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class CallPhoneNumberAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo info) {
        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());
        ExternalIntentManager.callPhoneWithPermission(bundle.fragment.getActivity(), info.getResponseValue());
    }
}
