/*
 * Converts a response whose value is a single card into a dialog message. The base sets the owner
 * and timestamp, and the converted card becomes the message's card item.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ResponseToCardItemConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToMsgConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;

public class ResponseToDialogMsgConverter
		extends AResponseToMsgConverter<DialogChatBotMsgModelView> {

	@Override
	protected DialogChatBotMsgModelView createView() {
		return new DialogChatBotMsgModelView();
	}

	@Override
	public DialogChatBotMsgModelView convertMsg(
			final ChatBotMsgResponseDto msg) {

		final DialogChatBotMsgModelView ret = super.convertMsg(msg);

		// The value is cast to one AMsgValueCard, not a list, and the manager's result is set
		// exactly as returned.
		ret.setCardItem(ResponseToCardItemConverterManager.convertCard(
			(AMsgValueCard) msg.getValue()));

		return ret;
	}
}
