package com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

/**
 * Maps one card value D from a bot response to its card view C.
 */
public interface IResponseToCardConverter<
		C extends ACardItemChatBotMsgModelView,
		D extends AMsgValueCard
		> {

	/**
	 * Convert a card.
	 *
	 * @param card - card value.
	 * @return view message.
	 */
	C convertCard(D card);
}
