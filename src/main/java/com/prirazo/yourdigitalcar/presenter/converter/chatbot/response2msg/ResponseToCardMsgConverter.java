/*
 * Converts a response whose value is a list of cards into a card message. The base sets the owner
 * and timestamp, each card goes through ResponseToCardItemConverterManager, and the non-null
 * results are kept in order.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ResponseToCardItemConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToMsgConverter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.CardChatBotMsgModelView;

import java.util.ArrayList;
import java.util.List;

public class ResponseToCardMsgConverter
		extends AResponseToMsgConverter<CardChatBotMsgModelView> {

	@Override
	protected CardChatBotMsgModelView createView() {
		return new CardChatBotMsgModelView();
	}

	@Override
	public CardChatBotMsgModelView convertMsg(
			final ChatBotMsgResponseDto msg) {

		final CardChatBotMsgModelView ret = super.convertMsg(msg);

		final List<AMsgValueCard> items = ((List<AMsgValueCard>)msg.getValue());

		final List<ACardItemChatBotMsgModelView> cards = new ArrayList<>();

		// A card that the manager converts to null is dropped. For example, three cards with one
		// null result give a list of two.
		for(final AMsgValueCard item: items) {
			final ACardItemChatBotMsgModelView card =
					ResponseToCardItemConverterManager.convertCard(item);
			if (card != null) {
				cards.add(card);
			}
		}

		// The list is always set, and it is empty when every card converts to null.
		ret.setCardList(cards);

		return ret;
	}
}
