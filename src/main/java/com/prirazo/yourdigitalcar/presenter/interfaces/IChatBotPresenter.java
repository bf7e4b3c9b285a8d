package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.view.interfaces.IChatBotView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;

/**
 * Extends IBaseNetworkPresenter, so implementers must also provide retryNetworkCall().
 */
public interface IChatBotPresenter extends IBaseNetworkPresenter<IChatBotView>
{
    void startConversation();

    void sendPendingMessage();

    void sendPostback(String payload);

    void setTyping(boolean b);

    void addMessage(ABotMessageModelView message);

    void onError(Throwable throwable);

    void removeMessage(ABotMessageModelView message);

    void onActionSelected(StandardActionInfo standardAction);

    void updateMessage(ABotMessageModelView message);

    void showCarConfig(CarConfigurationModelView car);

    void onVoiceInput(String carConfigId);

    void onCarConfigSelected(CarConfigurationModelView car);

    void onActionWithPayload(String text, String userSays, StandardActionInfo standardAction);

    /**
     * Both arguments are Strings, so swapping them still compiles and goes unnoticed.
     */
    void sendTextWithContext(String text, String text1);

    void bindText(String message);

    void onCardSelected(CardItemYourCarModelView cardItemYourCar);

    void sendCarConfig(CarConfigurationModelView car);

    /**
     * Four String parameters in a row. Argument order is not checked by the compiler, so keep
     * callers aligned with this order.
     */
    void sendQuickReply(String text, String m, String carConfigId, String carConfig);

    void executeCommand(IBotCommand iBotCommand);

    void clearChat();
}
