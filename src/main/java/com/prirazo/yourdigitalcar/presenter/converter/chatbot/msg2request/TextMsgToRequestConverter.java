/*
 * Builds the request for a text-based message: the base's shared fields plus one client entry with
 * the view's action type, the current time, its text and its var map.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.msg2request;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.ChatBotMsgClientResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.MsgToRequestConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AMsgToRequestConverter;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;

import org.apache.commons.lang3.StringUtils;

public class TextMsgToRequestConverter
		extends AMsgToRequestConverter<ATextMsgModelView> {

	@Override
	public ChatBotMessageRequestDto buildRequest(
		final MsgToRequestConverterManager.MsgToRequestBundle bundle,
		final ATextMsgModelView msgView
	) {
		final ChatBotMessageRequestDto requestDto = super.buildRequest(bundle, msgView);

		final ChatBotMsgClientResponseDto clientResponse = new ChatBotMsgClientResponseDto();
		clientResponse.setType(msgView.getActionType());
		// This date is read separately from the client date set in the base, so the two need not
		// be identical.
		clientResponse.setDate(DateUtils.formatIsoDateTimeMillis(DateUtils.currentDate()));
		// A null or empty text is sent as "".
		clientResponse.setValue(StringUtils.defaultIfEmpty(msgView.getText(), ""));
		clientResponse.setVarMap(msgView.getVarMap());
		requestDto.getClientRequestList().add(clientResponse);

		return requestDto;
	}
}
