/*
 * Turns one response card into a card view. The subclass supplies the empty view through
 * createView, and convertCard fills in the media list and the button list.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.abstracts.AMsgValueCard;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IResponseToCardConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToActionMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToMediaMsgConverter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public abstract class AResponseToCardConverter<C extends ACardItemChatBotMsgModelView, D extends AMsgValueCard>
		implements IResponseToCardConverter<C, D> {

	@Override
	public C convertCard(final D card) {

		final C ret = createView();
		// Both helpers return an empty list for null or empty input, so a card with no media or
		// actions gets empty lists, never null.
		ret.setMediaList(ResponseToMediaMsgConverter.toMediaItems(card.getMedia()));
		ret.setButtonInfoList(ResponseToActionMsgConverter.toActionInfos(card.getActions()));
		return ret;
	}

	protected abstract C createView();
}
