/*
 * Static helpers that turn vehicle-model, wish-list, event, dealer and protection-plan responses
 * into view models or request objects. toCarAvatarModelView is the shared core: both avatar list
 * builders and the wish-list grouping build their avatars through it. getFirstExtraDataValue
 * supplies the tracking name here and the car name in CarVisibilityConverter. Avatar lists mark
 * their first entry as selected, and owned vehicles are attached only while a user session exists.
 * Apart from getFirstExtraDataValue, the helpers iterate or dereference their inputs directly, so
 * callers must pass non-null responses and lists.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getmodels;

import android.content.Context;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgActionButtonResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoPreferredDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.AddAndRemoveDealerDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.events.GetEventsResponseSingleDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.BaseMoparSingleDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.MoparDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelExtraDataItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelSubmodelsExtraDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelSubmodelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseSingleDto;
import com.prirazo.yourdigitalcar.presenter.managecars.converter.VehicleConverter;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.events.EventsItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsExtraDataModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteModelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class GetModelsConverter {
    /**
     * Blocks instantiation; all members are static.
     */
    private GetModelsConverter() {
    }

    /**
     * Builds one avatar per model in list order and attaches matching owned vehicles to each
     * before adding it. rawCarAvatars and its model list must be non-null, and ownedVehicles must
     * be non-null whenever a user is logged in, because it is iterated only then.
     */
    public static ArrayList<CarAvatarModelView> toCarAvatarsWithOwnedVehicles(final GetModelsResponseDto rawCarAvatars, List<GetOwnedVehicleItemResponseDto> ownedVehicles) {
        final List<GetModelsModelResponseDto> modelList = rawCarAvatars.getModelList();
        ArrayList<CarAvatarModelView> carAvatars = new ArrayList<>();
        CarAvatarModelView itemModel;

        for (int i = 0; i < modelList.size(); i++) {
            itemModel = toCarAvatarModelView(modelList.get(i));

            attachOwnedVehicles(itemModel, ownedVehicles);

            carAvatars.add(itemModel);
        }

        // The first avatar becomes the default selection; an empty model list yields an empty list
        // with nothing selected.
        if (!carAvatars.isEmpty()) {
            carAvatars.get(0).setSelected(true);
        }

        return carAvatars;
    }

    /**
     * Builds one quote view per model, each carrying a submodel view per submodel with its code,
     * description, auth and online flags, extra data and image. The model list, each model's
     * submodel list and each submodel's extra-data list are iterated directly and must be
     * non-null.
     */
    public static List<GetQuoteModelView> toGetQuoteModelViews(GetModelsResponseDto rawCarAvatars) {
        List<GetModelsModelResponseDto> modelList = rawCarAvatars.getModelList();
        List<GetQuoteModelView> getQuoteViewList = new ArrayList<>();

        for (int i = 0; i < modelList.size(); i++) {
            GetModelsModelResponseDto model = modelList.get(i);
            GetQuoteModelView getQuoteModelView = new GetQuoteModelView();

            List<SubmodelsModelView> submodelsModelViews = new ArrayList<>();
            for (int j = 0; j < model.getSubModelList().size(); j++) {
                SubmodelsModelView svModel = new SubmodelsModelView();

                GetModelsModelSubmodelsResponseDto rootModel = model.getSubModelList().get(j);
                svModel.setCode(rootModel.getCode());
                svModel.setDescription(rootModel.getDescription());
                svModel.setModelInAuth(rootModel.isModelInAuth());
                svModel.setModelOnLine(rootModel.isModelOnLine());
                svModel.setTrimInAuth(rootModel.isTrimInAuth());
                svModel.setTrimOnLine(rootModel.isTrimOnLine());

                // Submodel extra data
                List<GetModelsModelSubmodelsExtraDataResponseDto> extraDataList = rootModel.getExtraData();
                List<SubmodelsExtraDataModelView> extraDataModelViews = new ArrayList<>();
                // Only the name and type of each extra-data entry reach the view.
                for (GetModelsModelSubmodelsExtraDataResponseDto item : extraDataList) {
                    SubmodelsExtraDataModelView extraData = new SubmodelsExtraDataModelView();
                    extraData.setName(item.getName());
                    extraData.setType(item.getType());
                    extraData.setName(item.getName());
                    extraDataModelViews.add(extraData);
                }

                svModel.setSubmodelsExtraData(extraDataModelViews);
                svModel.setImageUrl(rootModel.getImage());
                submodelsModelViews.add(svModel);
            }

            getQuoteModelView.setSubmodelsModelViewList(submodelsModelViews);
            // The quote view's root model is the model's description text, not its code.
            getQuoteModelView.setRootModel(model.getDescription());
            getQuoteModelView.setCheckSubModels(model.isCheckSubModels());

            getQuoteViewList.add(getQuoteModelView);
        }

        return getQuoteViewList;
    }

    /**
     * Same as toCarAvatarsWithOwnedVehicles but without owned-vehicle data, so the user session is
     * not consulted.
     */
    public static ArrayList<CarAvatarModelView> toCarAvatars(final GetModelsResponseDto rawCarAvatars) {
        final List<GetModelsModelResponseDto> modelList = rawCarAvatars.getModelList();
        ArrayList<CarAvatarModelView> carAvatars = new ArrayList<>();

        for (int i = 0; i < modelList.size(); i++) {
            carAvatars.add(toCarAvatarModelView(modelList.get(i)));
        }

        if (!carAvatars.isEmpty()) {
            carAvatars.get(0).setSelected(true);
        }

        return carAvatars;
    }

    /**
     * With no user in the session the avatar is left unchanged. Otherwise the avatar id, which is
     * the model code, is compared with each owned vehicle's logistic code ignoring case, so the id
     * must be non-null. Every match adds an owned vehicle and overwrites the MVS: with id "abc"
     * and two owned vehicles coded "ABC", two vehicles are added and the second one's MVS remains.
     */
    private static void attachOwnedVehicles(final CarAvatarModelView carAvatarModelView, final List<GetOwnedVehicleItemResponseDto> ownedVehicles) {
        if (!UserSessionManager.getInstance().hasUser()) {
            return;
        }

        for (final GetOwnedVehicleItemResponseDto owned : ownedVehicles) {
            if (carAvatarModelView.getId().equalsIgnoreCase(owned.getLogisticCode())) {
                carAvatarModelView.setVehicleMvs(owned.getMvs());
                carAvatarModelView.addOwnedVehicle(VehicleConverter.toOwnedVehicleModelView(owned));
            }
        }
    }

    /**
     * Copies the model's fields one to one; the bubble count starts at zero, and the selected flag
     * is left to the list builders.
     */
    public static CarAvatarModelView toCarAvatarModelView(final GetModelsModelResponseDto rawCarAvatar) {
        final CarAvatarModelView modelView = new CarAvatarModelView();
        modelView.setId(rawCarAvatar.getCod());
        modelView.setVehicleModel(rawCarAvatar.getDescription());
        modelView.setBubbleCount(0);

        modelView.setCoverImgUrl(rawCarAvatar.getCoverImage());
        modelView.setAvatarImgUrl(rawCarAvatar.getAvatarImage());
        modelView.setChatAvatarImgUrl(rawCarAvatar.getAvatarChat());
        modelView.setChatAvatarFlatUrl(rawCarAvatar.getAvatarImageFlat());
        modelView.setLogoImgUrl(rawCarAvatar.getLogo());
        modelView.setDigital(rawCarAvatar.isDigital());
        modelView.setGenericCode(rawCarAvatar.getGenericCode());
        modelView.setGenericName(rawCarAvatar.getGenericName());
        modelView.setBotContentLabel(rawCarAvatar.getBotContentLabel());

        modelView.setProspect(rawCarAvatar.isProspect());
        modelView.setTracking(rawCarAvatar.isTracking());
        modelView.setOwner(rawCarAvatar.isOwned());
        modelView.setOwnedCarCodeVersions(rawCarAvatar.getOwnedVersions());
        modelView.setProspect(rawCarAvatar.isProspect());
        modelView.setOwned(rawCarAvatar.isOwned());
        modelView.setTestDriveEnabled(rawCarAvatar.isTestDriveEnabled());
        // Becomes "" when the model has no usable first extra-data value.
        modelView.setTrackingVehicleName(getFirstExtraDataValue(rawCarAvatar));
        modelView.setCo2Data(rawCarAvatar.getCo2Data());
        modelView.setDisclaimerCo2(rawCarAvatar.getDisclaimerCo2());

        return modelView;
    }

    /**
     * Produces one view per item in input order; the item title fills both name and title. items
     * must be non-null.
     */
    public static List<MoparProtectionItemModelView> toMoparProtectionItems(List<BaseMoparSingleDto> items) {
        final List<MoparProtectionItemModelView> protectionItems = new ArrayList<>();
        for (final BaseMoparSingleDto item : items) {
            final MoparProtectionItemModelView protectionitem = new MoparProtectionItemModelView();
            protectionitem.setImgUrl(item.getImage());
            protectionitem.setName(item.getTitle());
            protectionitem.setTitle(item.getTitle());
            protectionitem.setCarAge(item.getCarAge());
            protectionitem.setKm(item.getKm());
            protectionitem.setType(item.getType());
            protectionitem.setDescription(item.getDescription());
            protectionitem.setUrlShare(item.getUrlShare());

            protectionItems.add(protectionitem);
        }

        return protectionItems;
    }


    /**
     * Reads only the first extra-data item, never later ones. Returns "" when `dto` or its extra
     * data is null, when the item list is empty, or when the first value is empty. The first item
     * is cast, so it must be a `GetModelsModelExtraDataItemResponseDto`.
     */
    public static String getFirstExtraDataValue(final GetModelsModelResponseDto dto) {
        String vehicleName = "";

        // The checks short-circuit left to right, so get(0) is reached only after the extra data
        // and a non-empty item list are confirmed.
        if (dto != null && dto.getExtraData() != null && CollectionUtils.isNotEmpty(dto.getExtraData().getItem()) &&
            !TextUtils.isEmpty(dto.getExtraData().getItem().get(0).getValue())) {
            vehicleName = dto.getExtraData().getItem().get(0).getValue();
        }

        return vehicleName;
    }

    /**
     * Copies the preferred dealer's fields into the request under the same names.
     */
    public static AddAndRemoveDealerDto toDealerDtoFromPreferred(final GetCustomerInfoPreferredDealerDto dealerDto) {
        final AddAndRemoveDealerDto dealerRequestDto = new AddAndRemoveDealerDto();
        dealerRequestDto.setSincom(dealerDto.getSincom());
        dealerRequestDto.setSite(dealerDto.getSite());
        dealerRequestDto.setService(dealerDto.getService());
        dealerRequestDto.setMainSincom(dealerDto.getMainSincom());
        dealerRequestDto.setType(dealerDto.getType());

        return dealerRequestDto;
    }

    /**
     * Maps the dealer-info fields onto the request: sincom code to sincom, site code to site, and
     * company id to main sincom.
     */
    public static AddAndRemoveDealerDto toDealerDtoFromInfo(final GetDealerInfoResponseDto dealerDto) {
        final AddAndRemoveDealerDto dealerRequestDto = new AddAndRemoveDealerDto();
        dealerRequestDto.setSincom(dealerDto.getSincomCode());
        dealerRequestDto.setSite(dealerDto.getSiteCode());
        dealerRequestDto.setService(dealerDto.getService());
        dealerRequestDto.setMainSincom(dealerDto.getCompanyId());
        dealerRequestDto.setType(dealerDto.getType());

        return dealerRequestDto;
    }

    /**
     * Returns a map from avatar to that model's wish items, keeping model order through
     * LinkedHashMap. Each model is checked against every wish item, so the cost is models times
     * items, and each wish item's model code must be non-null. Example: models A, B and C with
     * wishes coded C, A and C give {A: [a], C: [c1, c2]}, with A before C.
     */
    public static Map<CarAvatarModelView, List<WishItemModelView>> groupWishItemsByCar(List<GetWishListResponseSingleDto> wishItems,
                                                                                       final List<GetModelsModelResponseDto> outModelsDto) {
        Map<CarAvatarModelView, List<WishItemModelView>> groupedMap = new LinkedHashMap<>();

        for (final GetModelsModelResponseDto model : outModelsDto) {
            final CarAvatarModelView carAvatar = GetModelsConverter.toCarAvatarModelView(model);
            List<WishItemModelView> filteredWishItems = new ArrayList<>();

            for (final GetWishListResponseSingleDto wishInModel : wishItems) {
                if (wishInModel.getModelCode().equals(carAvatar.getId())) {
                    filteredWishItems.add(GetModelsConverter.toWishItemModelView(wishInModel));
                }
            }

            // Models with no wish items are left out of the map entirely.
            if (CollectionUtils.isNotEmpty(filteredWishItems)) {
                groupedMap.put(carAvatar, filteredWishItems);
            }
        }

        return groupedMap;
    }

    public static WishItemModelView toWishItemModelView(final GetWishListResponseSingleDto wishInModel) {
        final WishItemModelView model = new WishItemModelView();
        model.setName(wishInModel.getName());
        model.setCarCode(wishInModel.getModelCode());
        model.setItemCode(wishInModel.getItemCode());
        model.setId(wishInModel.getItemId());
        model.setPrice(wishInModel.getPrice());
        model.setImgUrl(wishInModel.getImage());
        model.setAddToConfiguration(wishInModel.getAddToConfiguration());
        model.setOnlineStoreUrl(wishInModel.getBuyOnlineUrl());

        return model;
    }

    /**
     * Produces one event view per response entry, in order. Start and end dates are parsed with
     * the ISO date-time-with-millis format from DateUtils. Each event's button list and each
     * button's client response are dereferenced directly and must be non-null.
     */
    public static List<EventsItemModelView> toEventsItemModelViews(final List<GetEventsResponseSingleDto> response) {
        final List<EventsItemModelView> eventsItemModelViews = new ArrayList<>();

        for (final GetEventsResponseSingleDto responseSingleDto : response) {
            final EventsItemModelView eventsItemModelView = new EventsItemModelView();

            eventsItemModelView.setCategory(responseSingleDto.getCategory());
            eventsItemModelView.setStartDate(DateUtils.parseDate(responseSingleDto.getDateStart(), DateUtils.isoDateTimeMillisFormat));
            eventsItemModelView.setEndDate(DateUtils.parseDate(responseSingleDto.getDateEnd(), DateUtils.isoDateTimeMillisFormat));
            eventsItemModelView.setDescriptions(responseSingleDto.getDescription());
            eventsItemModelView.setExternalUrl(responseSingleDto.getExternalLink());
            eventsItemModelView.setId(responseSingleDto.getId());
            eventsItemModelView.setPlace(responseSingleDto.getLocation());
            eventsItemModelView.setImageUrl(responseSingleDto.getMedia());
            eventsItemModelView.setName(responseSingleDto.getTitle());


            final List<StandardActionInfo> buttons = new ArrayList<>();
            // Each chatbot action button becomes an action with its label and the type and value
            // of its client response.
            for (final ChatBotMsgActionButtonResponseDto buttonsRequest : responseSingleDto.getButtons()) {
                final StandardActionInfo standardActionInfo = new StandardActionInfo();

                standardActionInfo.setLabel(buttonsRequest.getLabel());
                standardActionInfo.setResponseType(buttonsRequest.getClientResponse().getType());
                standardActionInfo.setResponseValue(buttonsRequest.getClientResponse().getValue());

                buttons.add(standardActionInfo);
            }

            eventsItemModelView.setButtons(buttons);

            eventsItemModelViews.add(eventsItemModelView);
        }

        return eventsItemModelViews;
    }
    /**
     * Builds an ordered map with two entries keyed by localized titles: warranty extension first,
     * then maintenance. The maintenance list holds the maintenance-plan items and, only when the
     * cm list is non-empty, a divider followed by the cm items. Example: 2 plan items and 3 cm
     * items give a maintenance list of 6 entries: 2 items, the divider, then 3 items.
     */
    public static LinkedHashMap<String, List<MoparProtectionItemModelView>> buildMoparProtectionMap(final Context context,
        final MoparDto moparDto) {

        LinkedHashMap<String, List<MoparProtectionItemModelView>> protections = new LinkedHashMap<>();

        //==== Warranty Extension ====//
        protections.put(context.getString(R.string.mopar_toolbar_warranty_extension), GetModelsConverter.toMoparProtectionItems(moparDto.getWarrantyExtension()));
        //==== Complementary Maintenance ====//
        List<MoparProtectionItemModelView> maintenacePan = GetModelsConverter.toMoparProtectionItems(moparDto.getMaintenacePan());
        final MoparProtectionItemModelView dividerModel = new MoparProtectionItemModelView("TYPE_COMPLMENTARY_MAINTENANCE_DIVIDER");
        dividerModel.setTitle(context.getString(R.string.mopar_divider_complementary_maintenance));
        // A null or empty cm list adds neither the divider nor any items, so no divider heads an
        // empty section.
        if (moparDto.getCm() != null && moparDto.getCm().size() > 0) {
            maintenacePan.add(dividerModel);
            maintenacePan.addAll(GetModelsConverter.toMoparProtectionItems(moparDto.getCm()));
        }

        protections.put(context.getString(R.string.mopar_toolbar_maintenance), maintenacePan);

        return protections;
    }
}
