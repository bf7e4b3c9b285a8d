package com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

/**
 * Maps one bot response message to the view model shown in the chat.
 */
public interface IResponseToMsgConverter<T extends ABotMessageModelView> {

	/**
	 * Convert a msg.
	 *
	 * @param msg - msg value.
	 * @return view message.
	 */
	T convertMsg(ChatBotMsgResponseDto msg);
}
