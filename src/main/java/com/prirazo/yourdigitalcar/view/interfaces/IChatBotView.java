/*
 * Contract for the chat screen: the presenter reports chat updates, loading and quitting,
 * refreshes suggestion lists, and asks the screen to open detail views, manuals, dealers, shared
 * or loaded configurations and dialog messages taken from chat actions.
 */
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
 * What ChatBotPresenter asks of the chat screen, beyond the inherited error callbacks.
 */
public interface IChatBotView extends IBaseNetworkMVPView<ChatBotViewModel, IChatBotPresenter> {

    void onChatUpdated();
    /**
     * Called with an int size from the presenter after a pull to refresh.
     */
    void onPullToRefresh(int size);
    /**
     * Both this and onStandardActionResult take a StandardActionInfo: one to act on an action, the
     * other to receive its result.
     */
    void handleActionInfo(StandardActionInfo actionInfo);
    void onStandardActionResult(StandardActionInfo actionInfo);
    void hideLoading();
    void onConversationQuit();

    void showHelpDialog();
    void refreshHelpDialogSuggestions();
    void refreshSuggestions();
    void openMainMenu();

    void showAccessoryDetail();
    void showConfigDetail(CarConfigurationModelView carConfiguration);
    void showPromoDetail(PromoPreSaleItemModelView promoItem);
    void showMoparDetail(MoparProtectionItemDetailModelView moparProtection);
    void showElumDownload(StandardActionInfo btnAction);
    /**
     * A manual page is named by manual and leaf codes plus a content link, with the originating
     * action passed along.
     */
    void openManualLeaf(String manualCode, String leafCode, String contentLink, StandardActionInfo actionInfo);
    void showDialogMessage(DialogChatBotMsgModelView dialogMsgModel);
    void openDealer(GetDealerDataResponseDto dealerDto);
    /**
     * Loading a configuration needs both the car avatar and the configuration to load.
     */
    void openLoadConfig(CarAvatarModelView carModelView, CarConfigurationModelView configModelView);
    /**
     * The title is passed separately from the configuration being shared.
     */
    void shareConfiguration(CarConfigurationModelView carConfiguration, String configTitle);
}
