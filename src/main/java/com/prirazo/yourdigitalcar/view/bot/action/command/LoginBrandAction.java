/*
 * Sends the user to the login screen for a standard, non-social login started from the chat. The
 * keyboard is hidden first, and the triggering chat action is attached to the login bundle so it
 * goes along with the "ask_for_return_normal" request.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class LoginBrandAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        LoginTypeBundle loginTypeBundle = new LoginTypeBundle("ask_for_return_normal");
        loginTypeBundle.setAction(action);
        LoginActivity.startLoginFromFragment(actionBundle.fragment, loginTypeBundle);
    }
}
