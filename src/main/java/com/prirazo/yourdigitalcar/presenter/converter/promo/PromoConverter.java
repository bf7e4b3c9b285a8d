/*
 * Assembles the promo screen model, which maps tab keys to lists of promo items. Pre-sale offers
 * go into a first "fake" tab and non-gamma offers also go into a tab per matching car. Gamma
 * offers that span several cars are merged into one item that lists every car. After-sale offers
 * reuse the pre-sale result and add an "aftersale" tab. An offer's model code is matched against
 * the user's cars by avatar id, and models with no matching car are logged and skipped.
 */
package com.prirazo.yourdigitalcar.presenter.converter.promo;

import android.content.Context;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoModelDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToActionMsgConverter;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.CarPromoItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoAfterSaleItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class PromoConverter {

    /**
     * Builds the pre-sale tabs first and then adds the after-sale tab, so both kinds of promo
     * share one PromoModelView.
     */
    public static PromoModelView buildAfterSalePromos(
            final Context context,
            final List<GetPromoDataDto> vehicleActiveOffers,
            final List<GetPromoDataDto> afterSaleOffers,
            final List<CarAvatarModelView> rootedUserCars) {

        final PromoModelView promoModelView = buildPreSalePromos(context, vehicleActiveOffers, rootedUserCars);

        // add only valid after sale promos

        // A key of its own, apart from the pre-sale "fake" tab, puts the after-sale offers in a tab of their own.
        final CarPromoItemModelView carPromoItemModelView = new CarPromoItemModelView("aftersale",
                context.getString(R.string.promos_aftersale_tab_cars));

        // A null or empty after-sale list returns the pre-sale model without an after-sale tab.
        if (CollectionUtils.isEmpty(afterSaleOffers)) {
            promoModelView.getPromoItemMap().remove(carPromoItemModelView);
            return promoModelView;
        }

        final List<APromoBaseItemModelView> promoAfterSaleItemModelViewList = new ArrayList<>();

        // The tab's list is put into the map before the loop and filled in place afterwards. If no
        // offer matches a user car, the tab stays empty.
        promoModelView.getPromoItemMap().put(carPromoItemModelView, promoAfterSaleItemModelViewList);

        for (final GetPromoDataDto data : afterSaleOffers) {

            // Every model of an offer yields its own item. For example, one offer listing two
            // owned cars gives two after-sale items.
            for (final GetPromoModelDto model : data.getModels()) {

                final CarAvatarModelView rootedCar = findCarAvatarByCode(rootedUserCars, model.getVehicleModelCode());

                if (rootedCar == null) {
                    Logger.d("carAvatar not found for code: %s", model.getVehicleModelCode());
                    continue;
                }

                final ArrayList<MediaItemChatBotMsgModelView> mediaItemChatBotMsgModelViewList = new ArrayList<>();

                // Each item gets a new media list built from the offer's hrefs, so items of the
                // same offer never share a list object.
                if (CollectionUtils.isNotEmpty(data.getMedia())) {
                    for (final ChatBotMsgMediaResponseDto media : data.getMedia()) {
                        mediaItemChatBotMsgModelViewList.add(createMediaItem(media.getHref()));
                    }
                }

                // Only button-type actions of the model survive the filterByType call and become
                // action infos.
                final PromoAfterSaleItemModelView item = createAfterSaleItem(mediaItemChatBotMsgModelViewList, rootedCar, model,
                        ResponseToActionMsgConverter.toActionInfos(
                                ListUtils.filterByType(model.getActions(),
                                        ChatBotMsgActionButtonResponseDto.class)
                        ),
                        data
                );

                if (item != null) {
                    promoAfterSaleItemModelViewList.add(item);
                }
            }

        }

        return promoModelView;
    }

    /**
     * Returns null only when the car avatar is null. The legal notes fill the description, notes
     * are set to an empty string, and the gamma flag is copied from the offer. That flag decides
     * whether buildPreSalePromos merges the item.
     */
    private static PromoPreSaleItemModelView createPreSaleItem(
            final ArrayList<MediaItemChatBotMsgModelView> mediaItemChatBotMsgModelViewList,
            final CarAvatarModelView carAvatarModelView,
            final GetPromoModelDto chatBotMsgData,
            final List<StandardActionInfo> standardActionInfoList,
            final GetPromoDataDto data) {

        if (carAvatarModelView == null) {
            return null;
        }

        final PromoPreSaleItemModelView item = new PromoPreSaleItemModelView();
        item.setMediaList(mediaItemChatBotMsgModelViewList);
        item.setCarAvatar(carAvatarModelView);
        item.setButtonInfoList(standardActionInfoList);
        item.setTitle(data.getDisplayTitle());
        item.setTitleDescription(data.getAbstract());
        item.setDescription(data.getLegalNotes());
        item.setVehicleModelCodeRaw(chatBotMsgData.getVehicleModelCodeRaw());
        item.setOfferId(data.getOfferId());
        item.setCampaignId(data.getCampaignId());
        item.setBusinessArea(data.getBusinessArea());
        item.setNotes("");
        item.setGamma(data.isGamma());

        return item;
    }

    /**
     * Returns tabs ordered by sortPromoItemMap. data must not be null, because the loop iterates
     * it directly, while an empty list yields a model with no tabs.
     */
    public static PromoModelView buildPreSalePromos(
            final Context context,
            final List<GetPromoDataDto> data,
            final List<CarAvatarModelView> rootedUserCars) {

        // Maps each tab key to its item list. Its insertion order is replaced later by
        // sortPromoItemMap.
        final Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoItemMap = new LinkedHashMap<>();

        // Holds the items of the "fake" tab. It is filled only after the loop: merged gamma items
        // first, then every non-gamma item in arrival order.
        final List<APromoBaseItemModelView> monoBrandItemList = new ArrayList<>();

        // Groups gamma items by the offer object they came from, so all cars of one gamma offer
        // end up in one group.
        final Map<GetPromoDataDto, List<APromoBaseItemModelView>> gammaItemModelViewMap = new LinkedHashMap<>();

        final List<APromoBaseItemModelView> allPromoItemModelViewList = new ArrayList<>();
        final List<APromoBaseItemModelView> mergedGammaItemModelViewList = new ArrayList<>();

        final PromoModelView promoModelView = new PromoModelView();

        final CarPromoItemModelView carPromoItemModelView = new CarPromoItemModelView("fake",
                context.getString(R.string.promos_presale_tab_cars));

        // The fake tab is added only when there are offers, so an empty response produces no tabs
        // at all.
        if (!CollectionUtils.isEmpty(data)) {
            //put fake item to the start of map
            //if it's not a case when there is no any promos
            promoItemMap.put(carPromoItemModelView, monoBrandItemList);
        }

        for (final GetPromoDataDto value : data) {

            for (final GetPromoModelDto model : value.getModels()) {

                final CarAvatarModelView rootedCar = findCarAvatarByCode(rootedUserCars, model.getVehicleModelCode());

                if (rootedCar == null) {
                    Logger.d("carAvatar not found for code: %s", model.getVehicleModelCode());
                    continue;
                }

                // Each car tab is keyed by the model code and labelled with the matched car's
                // vehicle model.
                final CarPromoItemModelView carPromoItem = new CarPromoItemModelView(model.getVehicleModelCode(),
                        rootedCar.getVehicleModel());

                final ArrayList<MediaItemChatBotMsgModelView> mediaItemChatBotMsgModelViewList = new ArrayList<>();

                if (CollectionUtils.isNotEmpty(value.getMedia())) {
                    for (final ChatBotMsgMediaResponseDto media : value.getMedia()) {
                        mediaItemChatBotMsgModelViewList.add(createMediaItem(media.getHref()));
                    }
                }

                // The result is never null here, because rootedCar was checked above.
                final PromoPreSaleItemModelView item = createPreSaleItem(mediaItemChatBotMsgModelViewList, rootedCar, model,
                        ResponseToActionMsgConverter.toActionInfos(
                                ListUtils.filterByType(model.getActions(),
                                        ChatBotMsgActionButtonResponseDto.class)
                        ),
                        value);

                // Gamma items go only into their offer's group and never into a car tab. Non-gamma
                // items go to their car's tab and to the overall list.
                if (item.isGamma()) {

                    List<APromoBaseItemModelView> promoItemList = gammaItemModelViewMap.get(value);

                    if (promoItemList == null) {
                        promoItemList = new ArrayList<>();
                        gammaItemModelViewMap.put(value, promoItemList);
                    }

                    promoItemList.add(item);

                } else {

                    //checking whether the map already contains data for same car before adding
                    if (promoItemMap.containsKey(carPromoItem)) {
                        promoItemMap.get(carPromoItem).add(item);
                    } else {

                        final List<APromoBaseItemModelView> monoBrandList = new ArrayList<>();
                        monoBrandList.add(item);
                        promoItemMap.put(carPromoItem, monoBrandList);

                    }

                    allPromoItemModelViewList.add(item);
                }
            }
        }

        // For each gamma offer, every item receives the same shared list of car references, and
        // only the first item is kept. For example, an offer for cars A and B gives two items that
        // both point to [A, B], and just A's item reaches the fake tab. Each group holds at least
        // one item, because a group is only created when an item is added.
        for (final Map.Entry<GetPromoDataDto, List<APromoBaseItemModelView>> entry : gammaItemModelViewMap.entrySet()) {

            final List<APromoBaseItemModelView> value = entry.getValue();
            final List<PromoPreSaleItemModelView.PromoCarModelView> sameOffersModelViewList = new ArrayList<>();

            for (final APromoBaseItemModelView item : value) {

                final PromoPreSaleItemModelView itemCasted = (PromoPreSaleItemModelView) item;

                itemCasted.setGammaPromoCarModelViewList(sameOffersModelViewList);

                sameOffersModelViewList.add(new PromoPreSaleItemModelView.PromoCarModelView(itemCasted.getCarAvatar(),
                        itemCasted.getVehicleModelCodeRaw()));
            }

            //always need to add first offer with all car references
            mergedGammaItemModelViewList.add(value.get(0));
        }

        // Final order of the fake tab: merged gamma items first, then non-gamma items in arrival
        // order.
        monoBrandItemList.addAll(mergedGammaItemModelViewList);
        monoBrandItemList.addAll(allPromoItemModelViewList);

        promoModelView.setPromoItemMap(sortPromoItemMap(promoItemMap, rootedUserCars));

        return promoModelView;
    }

    /**
     * Mirrors createPreSaleItem for after-sale offers. The offer name fills the description, and
     * the model, raw model and version codes are copied. Returns null only for a null avatar.
     */
    private static PromoAfterSaleItemModelView createAfterSaleItem(
            final ArrayList<MediaItemChatBotMsgModelView> mediaItemChatBotMsgModelViewList,
            final CarAvatarModelView carAvatarModelView,
            final GetPromoModelDto chatBotMsgData,
            final List<StandardActionInfo> standardActionInfoList,
            final GetPromoDataDto data) {

        if (carAvatarModelView == null) {
            return null;
        }

        final PromoAfterSaleItemModelView item = new PromoAfterSaleItemModelView();
        item.setMediaList(mediaItemChatBotMsgModelViewList);
        item.setCarAvatar(carAvatarModelView);
        item.setButtonInfoList(standardActionInfoList);
        item.setTitle(data.getDisplayTitle());
        item.setTitleDescription(data.getAbstract());
        item.setDescription(data.getName());
        item.setVehicleModelCode(chatBotMsgData.getVehicleModelCode());
        item.setVehicleModelCodeRaw(chatBotMsgData.getVehicleModelCodeRaw());
        item.setVehicleLogisticModelCode(chatBotMsgData.getVehicleVersionCode());
        item.setNotes("");
        return item;
    }

    /**
     * A linear search that returns the first avatar whose id equals the given code, or null when
     * none matches.
     */
    private static CarAvatarModelView findCarAvatarByCode(
            final List<CarAvatarModelView> list,
            final String vin) {

        for (final CarAvatarModelView carAvatar : list) {
            if (carAvatar.getId().equals(vin)) {
                return carAvatar;
            }
        }

        return null;
    }

    /**
     * Rebuilds the map as: the "fake" tab first, then one tab per user car in the order of
     * rootedUserCars. Keys that match no car are left out. For example, cars [X, Y] with tabs
     * {fake, Y, X} become {fake, X, Y}.
     */
    private static Map<CarPromoItemModelView, List<APromoBaseItemModelView>> sortPromoItemMap(
            final Map<CarPromoItemModelView, List<APromoBaseItemModelView>> promoItemMap,
            final List<CarAvatarModelView> rootedUserCars) {

        final Map<CarPromoItemModelView, List<APromoBaseItemModelView>> sortedPromoItemMap = new LinkedHashMap<>();

        // put fake item to the start of map
        for (final Map.Entry<CarPromoItemModelView, List<APromoBaseItemModelView>> entry : promoItemMap.entrySet()) {

            if ("fake".equals(entry.getKey().getCarId())) {
                sortedPromoItemMap.put(entry.getKey(), entry.getValue());
                break;
            }
        }

        // The inner loop breaks at the first key whose car id matches, so each car contributes at
        // most one tab.
        for (final CarAvatarModelView rootedCar : rootedUserCars) {

            for (final Map.Entry<CarPromoItemModelView, List<APromoBaseItemModelView>> entry : promoItemMap.entrySet()) {

                if (rootedCar.getId().equals(entry.getKey().getCarId())) {
                    sortedPromoItemMap.put(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }

        return sortedPromoItemMap;
    }

    /**
     * Builds one pre-sale item from a details response. Media, button actions and offer fields
     * come from response.getData(), and its value object must be non-null.
     */
    public static PromoPreSaleItemModelView toPreSaleItemFromDetails(
            final GetPromoDetailsResponseDto response, final String code, final CarAvatarModelView carAvatar) {

        final ArrayList<MediaItemChatBotMsgModelView> mediaList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(response.getData().getMedia())) {
            for (final ChatBotMsgMediaResponseDto media : response.getData().getMedia()) {
                mediaList.add(createMediaItem(media.getHref()));
            }
        }

        final ArrayList<StandardActionInfo> actionButtons = ResponseToActionMsgConverter.toActionInfos(
                ListUtils.filterByType(response.getData().getActions(),
                        ChatBotMsgActionButtonResponseDto.class));

        final PromoPreSaleItemModelView promoPreSaleItemModelView = new PromoPreSaleItemModelView();
        promoPreSaleItemModelView.setCarAvatar(carAvatar);
        promoPreSaleItemModelView.setMediaList(mediaList);
        promoPreSaleItemModelView.setButtonInfoList(actionButtons);
        promoPreSaleItemModelView.setTitle(response.getData().getValue().getDisplayTitle());
        promoPreSaleItemModelView.setTitleDescription(response.getData().getValue().getAbstract());
        promoPreSaleItemModelView.setDescription(response.getData().getValue().getLegalNotes());
        promoPreSaleItemModelView.setOfferId(response.getData().getValue().getOfferId());
        promoPreSaleItemModelView.setCampaignId(response.getData().getValue().getCampaignId());
        promoPreSaleItemModelView.setBusinessArea(response.getData().getValue().getBusinessArea());

        return promoPreSaleItemModelView;
    }

    /**
     * The same href serves as both the full image URL and the thumbnail.
     */
    private static MediaItemChatBotMsgModelView createMediaItem(final String href) {
        final MediaItemChatBotMsgModelView item = new MediaItemChatBotMsgModelView();
        item.setUrl(href);
        item.setThumbnail(href);
        return item;


    }

}
