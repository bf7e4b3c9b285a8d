/*
 * Hides the chat keyboard and opens the action's response value in an external browser picked
 * through a chooser.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class OpenBrowserAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        // The response value is passed through unchanged as the address to open.
        ExternalIntentManager.openInBrowserChooser(actionBundle.fragment.getActivity(), action.getResponseValue());
    }
}
