/*
 * Converts media DTOs into media item views. Media messages use it, and so does the card converter
 * for card media. Each item gets a numeric type, a title, a description, and a URL and thumbnail
 * resolved from templates with the current settings and session token. convertMsg adds the base
 * owner and timestamp, then maps the value list.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToMsgConverter;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ResponseToMediaMsgConverter
		extends AResponseToMsgConverter<MediaChatBotMsgModelView> {

	@Override
	protected MediaChatBotMsgModelView createView() {
		return new MediaChatBotMsgModelView();
	}

	/**
	 * Returns a new empty list for a null or empty input. Otherwise it makes one view per DTO, in
	 * input order.
	 */
	@NonNull
	public static List<MediaItemChatBotMsgModelView> toMediaItems(final List<ChatBotMsgMediaResponseDto> list) {
		final List<MediaItemChatBotMsgModelView> ret = new ArrayList<>();

		if (CollectionUtils.isEmpty(list)) {
			return ret;
		}

		for(ChatBotMsgMediaResponseDto item: list) {
			final MediaItemChatBotMsgModelView cardMediaItem = new MediaItemChatBotMsgModelView();

			// "image" maps to 0, "video" to 1 and "sound" to 2. Any other string leaves the type
			// at the view's default.
			switch (item.getType()) {
				case "image":
					cardMediaItem.setType(0);
					break;
				case "video":
					cardMediaItem.setType(1);
					break;
				case "sound":
					cardMediaItem.setType(2);
					break;
			}

			cardMediaItem.setTitle(item.getTitle());
			cardMediaItem.setDescription(item.getDescription());

			// The URL and thumbnail are resolved with the same fixed "1.0" argument, the current
			// country and language codes, and the session token, all read again for each item.
			cardMediaItem.setUrl(
					UrlTemplateUtils.resolveImageUrl(
							item.getHref(),
							"1.0",
							SettingsRepository.getInstance().getCountryId(),
							SettingsRepository.getInstance().getLanguageId(),
							UserSessionManager.getInstance().getToken()
					));

			cardMediaItem.setThumbnail(
					UrlTemplateUtils.resolveImageUrl(
							item.getThumbnail(),
							"1.0",
							SettingsRepository.getInstance().getCountryId(),
							SettingsRepository.getInstance().getLanguageId(),
							UserSessionManager.getInstance().getToken()
					));

			ret.add(cardMediaItem);
		}
		return ret;
	}

	@Override
	public MediaChatBotMsgModelView convertMsg(
			final ChatBotMsgResponseDto msg) {

		final MediaChatBotMsgModelView ret = super.convertMsg(msg);

		// The value is cast to a list of media DTOs. A null or empty list gives an empty media
		// list, because toMediaItems handles that case.
		ret.setMediaList(toMediaItems(((List<ChatBotMsgMediaResponseDto>)msg.getValue())));

		return ret;
	}
}
