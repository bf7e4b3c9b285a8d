/*
 * Launches a social login from the chat: the keyboard is hidden, then a bundle in
 * "ask_for_return_social" mode is filled with the provider string below and the triggering action,
 * and the login screen is started from the chat fragment.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class LoginSocialTwitterAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        LoginTypeBundle loginTypeBundle = new LoginTypeBundle("ask_for_return_social");
        // Selecting a different provider needs only a different string here.
        loginTypeBundle.setSocialProvider("Twitter");
        loginTypeBundle.setAction(action);
        LoginActivity.startLoginFromFragment(actionBundle.fragment, loginTypeBundle);
    }
}
