/*
 * Provides user profile data: social binding, user and customer records, owned vehicles, recall
 * campaigns, the device token, and the country and district lists read from JSON assets. Network
 * calls come from NetworkProvider and are delivered on the Android main thread. getRecallCampaigns
 * filters campaigns against per-VIN entries in KeyValuePrefs. getCustomerInfoAndOtherInfo combines
 * customer info with those filtered campaigns and stores both in UserSessionManager, which
 * hasPreferredDealer then reads. The owned-vehicle helpers reduce the owned-vehicle list to a
 * yes/no answer or to one vehicle found by VIN.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignResponseDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.common.CountryDto;
import com.prirazo.yourdigitalcar.model.network.http.data.common.DistrictDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoAndOtherInfoDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.SendDeviceTokenResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.GetUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostBindSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.rx.structures.Optional;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class UserProfileRepository {

    private static UserProfileRepository instance;

    public static UserProfileRepository getInstance() {
        if (null == instance) {
            instance = new UserProfileRepository();
        }
        return instance;
    }

    public Observable<PostBindSocialResponseDto> bindSocial(String appId, String appSecret, String appName) {
        // The provider call takes appSecret first and appId second, which is the reverse of this
        // method's parameter order.
        return NetworkProvider.getInstance().bindSocial(appSecret, appId, appName)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetOwnedVehiclesResponseDto> getOwnedVehiclesList() {
        return NetworkProvider.getInstance().getOwnedVehiclesList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetRecallCampaignsResponseDto> getRecallCampaigns() {

        return NetworkProvider.getInstance()
                .getRecallCampaigns()
                .map(new Function<GetRecallCampaignsResponseDto, GetRecallCampaignsResponseDto>() {
                    @Override
                    public GetRecallCampaignsResponseDto apply(GetRecallCampaignsResponseDto response) throws Exception {

                        // A null or empty data list passes through unchanged.
                        if (CollectionUtils.isNotEmpty(response.getData())) {
                            List<GetRecallCampaignResponseDataDto> list = new ArrayList<>();
                            for (GetRecallCampaignResponseDataDto item : response.getData()) {
                                // Items whose VIN has no stored entry of the item's type are
                                // kept: one VIN can carry a recall and a service campaign. A
                                // stored entry reads "RECALL_<millis>" or "SERVICE_<millis>",
                                // and the part after the prefix is parsed; for example,
                                // "RECALL_1000" gives 1000.
                                String stored = KeyValuePrefs.getString(item.getVin(), null);
                                if (TextUtils.isEmpty(stored) || !stored.startsWith(item.isRecall() ? "RECALL_" : "SERVICE_")) {
                                    list.add(item);
                                } else {
                                    long dateTimestamp;
                                    if (item.isRecall()) {
                                        dateTimestamp = Long.parseLong(KeyValuePrefs.getString(item.getVin(), null).split("RECALL_")[1]);
                                    } else {
                                        dateTimestamp = Long.parseLong(KeyValuePrefs.getString(item.getVin(), null).split("SERVICE_")[1]);
                                    }

                                    // The item is kept again only when its stored entry is more
                                    // than five days old, that is 1000*60*60*24*5 = 432,000,000
                                    // ms; a newer entry drops the item. For example, the entry
                                    // "RECALL_1000" read at time 432,001,001 gives a diff of
                                    // 432,000,001, which is above the limit, so the item is kept.
                                    final long diff = Calendar.getInstance().getTimeInMillis() - dateTimestamp;
                                    if (diff > 1000L * 60L * 60L * 24L * 5L) {
                                        list.add(item);
                                        // Clearing the entry means later calls keep this VIN's
                                        // items through the empty check until the key is set
                                        // again.
                                        KeyValuePrefs.putString(item.getVin(), null);
                                    }
                                }
                            }
                            // The response's own data list is refilled in place, so the caller
                            // gets the same response object holding only the kept items.
                            response.getData().clear();
                            response.getData().addAll(list);
                        }

                        return response;
                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> hasOwnedVehicles() {
        // Emits true only when the data, its owned-vehicle list and at least one entry are all
        // present. The flatMap over just has the effect of a plain map here.
        return NetworkProvider.getInstance().getOwnedVehiclesList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response.getData() != null && response.getData().getOwnedVehicle() != null && !response.getData().getOwnedVehicle().isEmpty()));
    }

    public Observable<GetUserResponseDto> getUser() {
        // The user id is read when this method is called, not when the Observable is subscribed.
        String userId = UserSessionManager.getInstance().getUserId();
        return NetworkProvider.getInstance().getUser(userId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostSaveUserResponseDto> saveUser(SaveUserDataRequestDto saveUserDataRequestDto) {
        return NetworkProvider.getInstance().saveUser(saveUserDataRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SendDeviceTokenResponseDto> sendDeviceToken(String token) {
        return NetworkProvider.getInstance().sendDeviceToken(token).toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<CountryDto> getCountries(Context context) {

        try {
            ObjectMapper mapper = new ObjectMapper();
            // Parses the bundled country list with a new mapper. On an I/O or JSON error, the
            // message is logged and null is returned, so callers must handle null.
            InputStream inputStream = context.getAssets().open("country_en.json");
            // Arrays.asList returns a fixed-size list backed by the parsed array, so adding or
            // removing entries throws.
            return Arrays.asList(mapper.readValue(inputStream, CountryDto[].class));
        } catch (IOException e) {
            Logger.d(e.getMessage());
        }

        return null;
    }

    /**
     * Works like getCountries but for districts, and it uses the shared JsonMapperManager mapper.
     */
    public List<DistrictDto> getDistricts(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("district_en.json");
            return Arrays.asList(JsonMapperManager.objectMapper.readValue(inputStream, DistrictDto[].class));
        } catch (IOException e) {
            Logger.d(e.getMessage());
        }

        return null;
    }

    /**
     * Re-reads and parses the country asset on every call. It returns the label whose code equals
     * countryId exactly, including case, or an empty string when the asset cannot be read or no
     * code matches.
     */
    public String getCountryLabel(Context context, String countryId) {

        List<CountryDto> countries;
        try {
            InputStream inputStream = context.getAssets().open("country_en.json");
            countries = Arrays.asList(JsonMapperManager.objectMapper.readValue(inputStream, CountryDto[].class));
        } catch (IOException e) {
            Logger.d(e.getMessage());
            countries = null;
        }
        if (null == countries) {
            return "";
        }

        for (CountryDto countryDto : countries) {
            if (countryDto.getCode().equals(countryId)) {
                return countryDto.getLabel();
            }
        }

        return "";
    }

    public Observable<GetCustomerInfoAndOtherInfoDto> getCustomerInfoAndOtherInfo() {

        // Zips customer info with the filtered recall campaigns. A recall failure becomes an empty
        // response, so only a customer-info error fails the result.
        return Observable.zip(
                NetworkProvider.getInstance().getCustomerInfo().toObservable(),
                getInstance().getRecallCampaigns().onErrorReturn(new Function<Throwable, GetRecallCampaignsResponseDto>() {
                    @Override
                    public GetRecallCampaignsResponseDto apply(Throwable throwable) throws Exception {
                        return new GetRecallCampaignsResponseDto();
                    }
                }),

                (BiFunction<GetCustomerInfoResponseDto, GetRecallCampaignsResponseDto, GetCustomerInfoAndOtherInfoDto>) (responseDto, recallCampaignsResponseDto) -> {
                    // These session updates happen only once both sources have emitted, and they
                    // happen before the combined DTO is built.
                    UserSessionManager.getInstance().setCustomerInfo(responseDto);
                    List<RecallModelView> recalls = UserProfileConverter.getRecallModelViews(recallCampaignsResponseDto, null);
                    UserSessionManager.getInstance().setRecalls(recalls);
                    GetCustomerInfoAndOtherInfoDto data = new GetCustomerInfoAndOtherInfoDto();
                    data.setGetCustomerInfoResponseDto(responseDto);
                    data.setGetRecallCampaignResponseDto(recallCampaignsResponseDto);
                    return data;
                }
        ).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reloads the customer info, then tells whether it names a preferred dealer.
     */
    public Observable<Boolean> hasPreferredDealer() {
        // The answer comes from UserSessionManager, read after getCustomerInfoAndOtherInfo has
        // stored the fresh customer info there, not from the emitted data itself.
        return getCustomerInfoAndOtherInfo().map(data -> UserSessionManager.getInstance().hasPreferredDealer());
    }

    public Observable<GetOwnedVehiclesResponseDto> getOwnedVehicles(boolean forceRefresh) {
        // forceRefresh is passed to the provider unchanged.
        return NetworkProvider.getInstance().getOwnedVehicles(forceRefresh)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Scans the owned-vehicle list for the first vehicle whose VIN equals vin and emits it in an
     * Optional. It emits an empty Optional when the data is missing or nothing matches. vin must
     * not be null, because equals is called on it.
     */
    public Observable<Optional<GetOwnedVehicleItemResponseDto>> getOwnedVehicle(String vin) {
        return NetworkProvider.getInstance().getOwnedVehiclesList()
                .map(response -> {

                    if (null != response.getData() && null != response.getData().getOwnedVehicle()) {
                        for (GetOwnedVehicleItemResponseDto ownedVehicle : response.getData().getOwnedVehicle()) {
                            if (vin.equals(ownedVehicle.getVin())) {
                                return Optional.of(ownedVehicle);
                            }
                        }
                    }

                    return Optional.<GetOwnedVehicleItemResponseDto>empty();
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
