/*
 * Shows the loading facade and asks the presenter for the optional detail; unlike the other detail
 * actions it reads nothing from the action, so no id is passed.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class ShowOptionalDetailAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        actionBundle.loadingFacade.show();
        actionBundle.presenter.showOptionalDetail();
    }
}
