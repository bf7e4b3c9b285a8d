/*
 * Opens a dealer from a bot button whose response value packs four semicolon-separated
 * identifiers. execute hides the keyboard and parses the value into DealerIdentifiers. Only on
 * success does it show the loading overlay and ask the presenter to open that dealer.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.orhanobut.logger.Logger;

public class ButtonOpenDealerAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

    @Override
    public void execute(ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {
        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

        DealerIdentifiers identifiers = parseIdentifiers(info.getResponseValue());
        if (identifiers != null) {
            bundle.loadingFacade.show();
            bundle.presenter.openDealer(identifiers.dealerId, identifiers.dealerCode, identifiers.dealerCity, identifiers.dealerPhone);
        }
    }

    /**
     * Expects "id;code;city;phone", and parts beyond the fourth are ignored. Fewer than four parts
     * throws an index exception, which is logged and turned into null. Because split drops
     * trailing empty strings, "1;A;B;" also fails.
     */
    private static DealerIdentifiers parseIdentifiers(String param) {
        String[] coleCord = param.split(";");
        try {
            return new DealerIdentifiers(coleCord[0], coleCord[1], coleCord[2], coleCord[3]);
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    /**
     * Holder for the four parsed parts, which execute reads in the order openDealer takes them.
     */
    private static class DealerIdentifiers {

        private final String dealerId;
        private final String dealerCode;
        private final String dealerCity;
        private final String dealerPhone;

        public DealerIdentifiers(final String dealerId, final String dealerCode, final String dealerCity, String dealerPhone) {
            this.dealerCode = dealerCode;
            this.dealerCity = dealerCity;
            this.dealerPhone = dealerPhone;
            this.dealerId = dealerId;
        }

    }
}
