/*
 * Shows the loading facade and asks the presenter for the detail of the configuration whose id is
 * stored under "configurationID" in the response variables.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class ShowConfigDetailAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        String configId = action.getResponseVarMap().get("configurationID");
        // Loading is shown before the request, so the indicator is up before the presenter starts
        // its work.
        actionBundle.loadingFacade.show();
        actionBundle.presenter.showConfigDetail(configId);
    }
}
