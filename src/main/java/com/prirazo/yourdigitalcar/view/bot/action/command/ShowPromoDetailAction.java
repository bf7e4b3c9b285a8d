/*
 * Reads two entries from the response variables, "promoName" as the id and "promoCarCode" as the
 * code, shows the loading facade and passes both to the presenter's showPromoDetail.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.ChatActionBundle;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper.IChatActionCommand;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class ShowPromoDetailAction implements IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionBundle actionBundle, StandardActionInfo action) {
        String promoId = action.getResponseVarMap().get("promoName");
        String promoCode = action.getResponseVarMap().get("promoCarCode");
        // Loading is shown before the presenter call, as in the other detail actions.
        actionBundle.loadingFacade.show();
        actionBundle.presenter.showPromoDetail(promoId, promoCode);
    }
}
