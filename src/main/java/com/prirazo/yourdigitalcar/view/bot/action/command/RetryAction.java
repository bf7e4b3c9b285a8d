/*
 * Retries after an error: it echoes the button label into the chat as a user free-text message,
 * appends a loading message and then asks the error retry listener to retry with type "type_none"
 * and 0.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputFreeMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.LoadingChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;

public class RetryAction implements IChatActionCommand {

    @Override
    public void execute(ChatActionBundle actionBundle, AActionInfo action) {
        KeyboardUtils.hideKeyboard(actionBundle.fragment.getActivity());
        // The echo and the loading message are added before the retry fires, so they appear in
        // that order.
        actionBundle.presenter.addMessage(new ActionInputFreeMsgModelView(1, action.getLabel()));
        actionBundle.presenter.addMessage(new LoadingChatBotMsgModelView());
        actionBundle.errorRetryListener.onErrorRetryButtonClick("type_none", 0);
    }
}
