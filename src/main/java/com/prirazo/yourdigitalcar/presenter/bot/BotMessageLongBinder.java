/*
 * Stateless two-argument function, shared through one instance, that passes a bot message model
 * view and a Long to a ChatBotPresenter static method and returns the same message.
 */
package com.prirazo.yourdigitalcar.presenter.bot;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

import io.reactivex.functions.BiFunction;

public final class BotMessageLongBinder implements BiFunction
{

public final static BotMessageLongBinder INSTANCE = new BotMessageLongBinder();

    private BotMessageLongBinder() {
    }

    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        ABotMessageModelView message = (ABotMessageModelView) t1;
        ChatBotPresenter.access$12200(message, (Long) t2); return message;
    }
}
