/*
 * Opens the get-quote screen for a conveyed car and passes it the whole action info; unlike most
 * of the sibling actions, it does not hide the keyboard first.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteConveyedCarActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class ConveyedCardAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, StandardActionInfo actionInfo) {
        GetQuoteConveyedCarActivity.start(bundle.fragment, actionInfo);
    }
}
