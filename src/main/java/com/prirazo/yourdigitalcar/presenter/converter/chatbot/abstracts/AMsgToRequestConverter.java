/*
 * Builds the part of an outgoing chatbot request that every message type shares, from a bundle of
 * car and conversation data. Subclasses call buildRequest through super and then add their own
 * client entries and vars. The chat id, session id, car code and manual flag all come from
 * bundle.text, so that one value must identify the car. The device id, timestamp and user agent
 * are read again on every call.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts;

import android.webkit.WebSettings;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMsgClientRequestDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.MsgToRequestConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IMsgToRequestConverter;
import com.prirazo.yourdigitalcar.utils.AndroidUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * The class is concrete and never reads msgView, so a request built here holds only the shared
 * fields.
 */
public class AMsgToRequestConverter<T extends ABotMessageModelView>
		implements IMsgToRequestConverter<T> {

	@Override
	public ChatBotMessageRequestDto buildRequest(
		final MsgToRequestConverterManager.MsgToRequestBundle bundle,
		final T msgView
	) {
		final String androidId = AndroidUtils.getAndroidId(CustomApplication.getAppContext());

		final ChatBotMessageRequestDto requestDto = new ChatBotMessageRequestDto();
		// With bundle.text "X", device id "A" and conversationId "C", the chat id is "XA" and the
		// session id is "XAC". Each conversation on the same device and car therefore gets its own
		// session id.
		requestDto.setChatId(bundle.text + androidId);
		requestDto.setSessionid(bundle.text + androidId + bundle.conversationId);

		final ChatBotMsgClientRequestDto clientRequestDto = new ChatBotMsgClientRequestDto();
		clientRequestDto.setDeviceId(androidId);
		clientRequestDto.setDate(DateUtils.formatIsoDateTimeMillis(new Date()));
		clientRequestDto.setUserAgent(WebSettings.getDefaultUserAgent(CustomApplication.getAppContext()));
		requestDto.setClient(clientRequestDto);

		// The user id is set only when a session user exists, and a null id is sent as "".
		if (UserSessionManager.getInstance().hasUser()) {
			final String userId = StringUtils.defaultString(UserSessionManager.getInstance().getUser().getId());
			requestDto.setUserId(userId);
		}
		requestDto.setCarCode(bundle.text);
		requestDto.setSender("user");
		// True when the manual file for this car code is already on the device.
		requestDto.setElumDownloaded(ManualFileDownloader.getInstance(CustomApplication.getAppContext()).hasFile(bundle.text));

		// The list and the map must be non-null because subclasses call add and put on them
		// directly.
		requestDto.setClientRequestList(new ArrayList<>());
		requestDto.setBrand("fiat");
		requestDto.setVars(new HashMap<>());
		return requestDto;
	}
}
