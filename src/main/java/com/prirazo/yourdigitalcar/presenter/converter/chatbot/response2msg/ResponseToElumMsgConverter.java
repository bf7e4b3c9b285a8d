/*
 * Builds an elum message from the items of a car's downloaded manual. When the manual file for the
 * response's car code is on the device, each button action becomes an item whose file name comes
 * from the action's var map. Indicator light records, indexed by file name, supply each item's
 * icon path and title. When the file is absent, the message gets an empty item list.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgElumResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts.AResponseToMsgConverter;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumItemChatBotMsgModelView;
import com.orhanobut.logger.Logger;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseToElumMsgConverter
		extends AResponseToMsgConverter<ElumChatBotMsgModelView> {

	@Override
	protected ElumChatBotMsgModelView createView() {
		return new ElumChatBotMsgModelView();
	}

	/**
	 * A null list is logged and gives an empty map, so every later lookup misses. When two records
	 * share a file name, the later one wins.
	 */
	private static Map<String, DownloadedManualIndicatorLightRealm> indexByFileName(final RealmList<DownloadedManualIndicatorLightRealm> list) {
		final Map<String, DownloadedManualIndicatorLightRealm> ret = new HashMap<>();

		if (list == null) {
			Logger.d("Error: no pre-processing not done");
			return ret;
		}

		for (final DownloadedManualIndicatorLightRealm indicatorLight : list) {
			ret.put(indicatorLight.getFileName(), indicatorLight);
		}
		return ret;
	}

	@Override
	public ElumChatBotMsgModelView convertMsg(
			final ChatBotMsgResponseDto msg) {

		final ElumChatBotMsgModelView ret = super.convertMsg(msg);

		final ChatBotMsgElumResponseDto elum = (ChatBotMsgElumResponseDto)msg.getValue();

		final List<ElumItemChatBotMsgModelView> result = new ArrayList<>();

		// The whole item list depends on this check. When it fails, an empty list is set, never
		// null.
		if (ManualFileDownloader.getInstance(CustomApplication.getAppContext()).hasFile(
				elum.getCarCode())) {
			final Map<String, DownloadedManualIndicatorLightRealm> indexedItemList = indexByFileName(
					OwnerManualRepository.getInstance().getManualIndicatorLights(elum.getCarCode()));

			final ArrayList<StandardActionInfo> actions = ResponseToActionMsgConverter.toActionInfos(
					elum.getItemList());

			// The path ends with a separator so each icon name can be appended directly, for
			// example "dir" becomes "dir/" and then "dir/a.png".
			final String parentPath = ManualFileDownloader.getInstance(
					CustomApplication.getAppContext()).findFile(elum.getCarCode()).concat(File.separator);

			for (final StandardActionInfo action : ListUtils.emptyIfNull(actions)) {

				final ElumItemChatBotMsgModelView item = new ElumItemChatBotMsgModelView();

				// The file name is read from the action's var map under the key "fileName" and is
				// used for the index lookup below.
				item.setFileName(action.getResponseVarMap().get("fileName"));
				item.setActionInfo(action);

				final DownloadedManualIndicatorLightRealm indexedItem = indexedItemList.get(item.getFileName());

				// An item with no matching record is still added, only without an image or label.
				if (indexedItem != null) {
					item.setImgFileName(parentPath.concat(indexedItem.getIconFileName()));
					item.setLabel(indexedItem.getTitle());
				}

				result.add(item);
			}
		}
		
		ret.setElumItemList(result);

		return ret;
	}
}
