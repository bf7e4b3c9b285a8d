/*
 * Reads the id stored under "moparId" in the action's response variables, shows the loading facade
 * and asks the presenter for that item's detail.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class ShowMoparDetailAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        String moparId = action.getResponseVarMap().get("moparId");
        // The indicator is raised before the presenter call, as in the other detail actions.
        actionBundle.loadingFacade.show();
        actionBundle.presenter.showMoparDetail(moparId);
    }
}
