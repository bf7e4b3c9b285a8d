package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IChatBotPresenter;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ChatBotViewModel;

/**
 * Beyond the inherited error callbacks, this view also declares its own showChatError.
 */
public interface IChatBotView extends IBaseNetworkMVPView<ChatBotViewModel, IChatBotPresenter> {

    /**
     * Declared as a show and hide pair with hideChatLoading further down.
     */
    void showChatLoading();
    void showConfigurationCard(CarConfigurationModelView carConfigurationModelView);
    void showBotMessage(DialogChatBotMsgModelView dialogMsg);
    void showChatEmpty();
    void showChatError();
    void showDealerCard(GetDealerDataResponseDto dealerData);
    void showPromoCard(PromoPreSaleItemModelView promoToShow);
    void showConfigurationMessage(CarConfigurationModelView carConfigurationModelView, String selectedCarLevelStr);
    void showProtectionDetail(MoparProtectionItemDetailModelView moparItem);
    void showQuickReply(StandardActionInfo actionToShow);
    void showActionButtons(StandardActionInfo actionInfo);
    /**
     * Three plain strings precede the action, so only parameter order tells header, body and
     * selectable apart.
     */
    void showActionPrompt(String header, String body, String selectable, StandardActionInfo action);
    void showTypingIndicator();
    void showCarAvatarConfiguration(CarAvatarModelView carAvatarModelView, CarConfigurationModelView carConfigurationModelView);

    void scrollToLatestMessage();

    void showChatWelcome();
    void clearChatHistory();
    void hideChatLoading();

    /**
     * Removes by position rather than by message, so callers must know where the message sits.
     */
    void removeMessageAt(int index);
}
