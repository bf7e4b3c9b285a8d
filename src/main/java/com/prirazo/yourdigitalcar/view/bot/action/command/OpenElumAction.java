/*
 * Hands the file named in the action's response variables to the presenter's openElum, together
 * with the action itself, after hiding the keyboard.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class OpenElumAction implements IChatActionCommand<StandardActionInfo> {
    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        // Read from the "fileName" entry of the response map; openElum's second argument is passed
        // as null.
        final String su = action.getResponseVarMap().get("fileName");
        actionBundle.presenter.openElum(su, null, action);
    }
}
