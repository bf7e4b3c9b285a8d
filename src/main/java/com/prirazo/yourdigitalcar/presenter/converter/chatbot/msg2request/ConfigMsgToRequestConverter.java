/*
 * Builds the request for a configuration message. The base supplies the shared fields; this class
 * adds one text entry and the vars that carry the action and the configuration id.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.msg2request;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.ChatBotMsgClientResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.MsgToRequestConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AMsgToRequestConverter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ConfigChatBotMsgModelView;

public class ConfigMsgToRequestConverter
		extends AMsgToRequestConverter<ConfigChatBotMsgModelView> {

	@Override
	public ChatBotMessageRequestDto buildRequest(
		final MsgToRequestConverterManager.MsgToRequestBundle bundle,
		final ConfigChatBotMsgModelView msgView
	) {
		final ChatBotMessageRequestDto requestDto = super.buildRequest(bundle, msgView);

		// The entry's date and value are empty strings; the configuration id is sent through vars
		// instead.
		final ChatBotMsgClientResponseDto clientResponse = new ChatBotMsgClientResponseDto();
		clientResponse.setType("text");
		clientResponse.setDate("");
		clientResponse.setValue("");
		requestDto.getClientRequestList().add(clientResponse);

		// put works here only because the base created the vars map. Each key replaces any earlier
		// value.
		requestDto.getVars().put("action", "getConfiguration dialog");
		requestDto.getVars().put("configurationID", msgView.getConfigId());
		return requestDto;
	}
}
