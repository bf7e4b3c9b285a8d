/*
 * Presenter contract for the chat bot screen. It covers starting the conversation, sending
 * pending, hidden or user messages, running IBotCommand objects, and error reporting. It also
 * handles action, card and car-configuration selections and opens detail screens for
 * configurations, optionals, dealers, promos and manuals. The three message methods differ only in
 * whether the message is shown, sent to the bot, or both.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.view.interfaces.IChatBotView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;

public interface IChatBotPresenter extends IBaseNetworkPresenter<IChatBotView>
{
    void startConversation();

    void sendPendingMessage();

    void setTyping(boolean refreshSuggestions);

    void executeCommand(IBotCommand iBotCommand);

    /**
     * Takes errors from outside the presenter's own chains, next to the retryNetworkCall it
     * inherits.
     */
    void onError(Throwable throwable);

    /** Shows the message in the chat only. */
    void addMessage(ABotMessageModelView message);

    /** Sends the message to the bot without showing it. */
    void sendHiddenMessage(ABotMessageModelView message);

    /** Shows the message in the chat and sends it to the bot. */
    void sendUserMessage(ABotMessageModelView message);

    void onActionSelected(StandardActionInfo standardAction);

    void showCarConfig(CarConfigurationModelView car);

    void sendCarConfig(CarConfigurationModelView car);

    void onCarConfigSelected(CarConfigurationModelView car);

    void bindText(String configId);

    void onCardSelected(CardItemYourCarModelView cardItemYourCar);

    void showConfigDetail(String configId);

    void showOptionalDetail();

    void showMoparDetail(String moparId);

    /**
     * All four arguments are Strings, so the compiler cannot catch a swapped order; callers must
     * pass id, dealerType, market, language exactly as declared.
     */
    void openDealer(String id, String dealerType, String market, String language);

    void showPromoDetail(String id, String carCode);

    /**
     * Receives both the raw actionType/value pair and an already formed StandardActionInfo.
     */
    void openElum(String actionType, String value, StandardActionInfo formedAction);
}
