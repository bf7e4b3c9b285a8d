/*
 * Converts chatbot button and suggestion data into action views. toStandardActionInfo maps one
 * button; toBtnOptions wraps each mapped button as an option; toActionInfos unwraps those options
 * back into a plain action list. The card and elum converters reuse toActionInfos. convertMsg
 * chooses the message view from the type of the response's first value item.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotSuggestionResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.interfaces.IMsgValue;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IResponseToMsgConverter;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.RatingChatBotMsgModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The interface is implemented without a type argument, so convertMsg may return any bot message
 * view. The class does not extend AResponseToMsgConverter, so no timestamp is set here.
 */
public class ResponseToActionMsgConverter
		implements IResponseToMsgConverter {

	/**
	 * Returns a new empty list for a null or empty input. Otherwise it makes one option per
	 * button, in order, each built by toStandardActionInfo with false as the second constructor
	 * argument.
	 */
	@NonNull
	public static ArrayList<ButtonsChatBotMsgModelView.BtnOptModelView> toBtnOptions(
			final List<ChatBotMsgActionButtonResponseDto> list) {

		final ArrayList<ButtonsChatBotMsgModelView.BtnOptModelView> ret = new ArrayList<>();

		if (CollectionUtils.isEmpty(list)) {
			return ret;
		}

		for (ChatBotMsgActionButtonResponseDto opt : list) {

			final StandardActionInfo standardAction = toStandardActionInfo(opt);

			final ButtonsChatBotMsgModelView.BtnOptModelView btnOptModelView =
					new ButtonsChatBotMsgModelView.BtnOptModelView(standardAction, false);
			ret.add(btnOptModelView);
		}
		return ret;
	}

	/**
	 * Copies group, example, type and label from each suggestion. The response type, value and var
	 * map are copied only when a client response is present; otherwise they keep their defaults.
	 */
	@NonNull
	public static ArrayList<SuggestionActionInfo> toSuggestionInfos(final List<ChatBotSuggestionResponseDto> list) {
		final ArrayList<SuggestionActionInfo> ret = new ArrayList<>();
		if (CollectionUtils.isEmpty(list)) {
			return ret;
		}

		for (ChatBotSuggestionResponseDto item : list) {

			SuggestionActionInfo newItem = new SuggestionActionInfo();

			newItem.setSuggestionGroup(item.getGroup());
			newItem.setSuggestionExample(item.getExample());
			newItem.setType(item.getType());
			newItem.setLabel(item.getLabel());

			if (item.getClientResponse() != null) {
				newItem.setResponseType(item.getClientResponse().getType());
				newItem.setResponseValue(item.getClientResponse().getValue());
				newItem.setResponseVarMap(item.getClientResponse().getVarMap());
			}

			ret.add(newItem);
		}
		return ret;
	}

	/**
	 * Only the first item's type decides the view. A null or empty value returns null, and so does
	 * any first type other than "button" or "review".
	 */
	@Override
	public ABotMessageModelView convertMsg(final ChatBotMsgResponseDto msg) {

		final List<IMsgValue> items = ((List<IMsgValue>)msg.getValue());
		final IMsgValue firstItem;

		if (CollectionUtils.isEmpty(items)) {
			return null;
		} else {
			firstItem = items.get(0);
		}

		switch (firstItem.getType()) {

			case "button":

				final ButtonsChatBotMsgModelView buttonsMessage = new ButtonsChatBotMsgModelView();
				buttonsMessage.setOwner(1);
				// The button options are built only from the items that ListUtils.filterByType
				// keeps for the button response class.
				final List<ChatBotMsgActionButtonResponseDto> itemsButton = ListUtils.filterByType(items, ChatBotMsgActionButtonResponseDto.class);
				buttonsMessage.setButtonInfoList(toBtnOptions(itemsButton));

				return buttonsMessage;

			case "review":

				// The rating view is returned as created; none of the item data is copied into it.
				RatingChatBotMsgModelView ratingMessage = new RatingChatBotMsgModelView();
				return ratingMessage;

			default:

				return null;
		}
	}

	/**
	 * The background colour is always copied. The response fields are copied only when a client
	 * response exists.
	 */
	@NonNull
	public static StandardActionInfo toStandardActionInfo(final ChatBotMsgActionButtonResponseDto opt) {
		final StandardActionInfo standardAction = new StandardActionInfo();
		standardAction.setType(opt.getType());
		standardAction.setLabel(opt.getLabel());
		if (opt.getClientResponse() != null) {
			standardAction.setResponseType(opt.getClientResponse().getType());
			standardAction.setResponseValue(opt.getClientResponse().getValue());
			standardAction.setResponseVarMap(opt.getClientResponse().getVarMap());
		}
		standardAction.setBgColor(opt.getBgColor());
		return standardAction;
	}

	/**
	 * Goes through toBtnOptions and takes each option's action info, so order is kept and a null
	 * or empty input gives an empty list.
	 */
	@NonNull
	public static ArrayList<StandardActionInfo> toActionInfos(final List<ChatBotMsgActionButtonResponseDto> from) {
		final ArrayList<ButtonsChatBotMsgModelView.BtnOptModelView> modelList = toBtnOptions(from);

		final ArrayList<StandardActionInfo> ret = new ArrayList<>(modelList.size());

		for (final ButtonsChatBotMsgModelView.BtnOptModelView model : modelList) {
			ret.add(model.getActionInfo());
		}

		return ret;
	}
}
