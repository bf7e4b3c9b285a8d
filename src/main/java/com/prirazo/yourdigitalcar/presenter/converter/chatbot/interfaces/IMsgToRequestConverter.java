/*
 * Contract for turning one message view of type T into a chatbot request, using the shared bundle
 * of car and conversation data.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.MsgToRequestConverterManager;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

public interface IMsgToRequestConverter<T extends ABotMessageModelView> {

	ChatBotMessageRequestDto buildRequest(MsgToRequestConverterManager.MsgToRequestBundle bundle, T msgView);
}
