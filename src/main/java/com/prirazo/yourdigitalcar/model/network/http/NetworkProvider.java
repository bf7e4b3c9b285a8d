/*
 * Wraps a Retrofit-created REST interface behind one lazily created shared instance, and turns
 * each app-level request into a call that returns an RxJava Single. Most methods forward their
 * arguments together with the API version, country, language, brand and access token taken from
 * the inherited base provider. Which of these context values are sent differs per endpoint, so
 * calls such as news, pre-sale promotions and manuals carry no access token. A few methods build
 * request bodies from plain arguments. The owned-vehicle and garage calls post-process the
 * response by resolving image URL templates before subscribers see it. Each Single is handed
 * straight back, so threading and subscription are left to callers.
 */
package com.prirazo.yourdigitalcar.model.network.http;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.ANetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.account.GetDeleteUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.account.PostChangePasswordRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.account.PostChangePasswordResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.account.PostResetPasswordRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.account.PostResetPasswordResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationResultFromSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.LogoutResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.GetAgendaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.PostBookAppointmentBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.bookappointment.PostBookAppointmentResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.booktestdrive.PostReserveTestDriveResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete.PostDeleteCarImageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete.PostDeleteCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload.PostUploadCarImageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload.PostUploadCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.PostChatBotConversationMessagesRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.BotSuggestionListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.GetChatBotConversationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.PostChatBotConversationMessagesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customercare.PostCreateWebCallBackRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customercare.PostCreateWebCallBackResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerByIdResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealersServicesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostAddAndRemoveDealerRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemoveAndAddDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemovePreferredDealerRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostRemovePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostSavePreferredDealerRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.PostSavePreferredDealerResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.events.GetEventListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.SendDeviceTokenRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.SendDeviceTokenResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.media.GetMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.news.PostGetNewsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetMessageOfContactPlanResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationCountersResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.notification.GetNotificationListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.GetAllManualResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetAllPdfManualResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.roadsideassistance.GetRoadsideResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetListOwnedConfigurationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetSettingsListSettingsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.signup.SignupResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.GetUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostBindSocialRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostBindSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetDeleteVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetImportConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetVehicleDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateEventLogRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateEventLogResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostVehiclesSetNotificationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostVehiclesSetNotificationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SendNotificationReadResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.SetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.PostLoadProductForVersionRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.PostLoadProductForVersionResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankSendByMailResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.AddWishListItemToConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.PostAddWishListItemToConfigurationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.RemoveWishlistItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.utils.RetrofitUtils;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.utils.AndroidUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads apiVersion and brand as inherited fields, and country, language and access token through
 * inherited getters, in almost every call. The private constructor plus getInstance keeps one
 * shared object per process, so all callers share the same api proxy and the same base-provider
 * state.
 */
public class NetworkProvider extends ANetworkProvider {
    @Nullable
    private static NetworkProvider instance;
    /**
     * Built once, when the singleton is constructed, from whatever client NetworkConfigurator
     * returns at that moment. Because the instance is never rebuilt here, a client configured
     * later is not picked up by this proxy.
     */
    private FCARestApi api = RetrofitUtils.getRetrofit(NetworkConfigurator.getInstance().getClient()).create(FCARestApi.class);

    /**
     * Private so the only way to obtain an instance is getInstance. The api field initializer
     * above runs as part of this constructor.
     */
    private NetworkProvider() {
    }

    /**
     * Synchronized so two threads reaching the null check at once cannot both construct an
     * instance, each with its own api proxy. Every later call pays the lock but returns the cached
     * object.
     */
    public static synchronized NetworkProvider getInstance() {
        if (instance == null) {
            instance = new NetworkProvider();
        }
        return instance;
    }

    /**
     * Sends only the API version, the brand and a fixed third argument of 3. No country, language
     * or access token goes with this request.
     */
    public Single<GetSettingsListSettingsResponseDto> getSettingsList() {
        return this.api.getListSettings(this.apiVersion, this.brand, 3);
    }

    /**
     * Unlike getNews just below, this call sends the access token along with country, language and
     * brand.
     */
    public Single<GetMoparResponseDto> getMopar() {
        return this.api.getMopar(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    /**
     * Sends no access token, so the result does not depend on which user is signed in.
     */
    public Single<PostGetNewsResponseDto> getNews() {
        return this.api.getNews(this.apiVersion, getCountry(), getLanguage(), this.brand);
    }

    public Single<GetNotificationCountersResponseDto> getNotificationCounters() {
        return this.api.getNotificationCounters(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    public Single<GetNotificationListResponseDto> getNotificationList() {
        return this.api.getNotificationList(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    /**
     * Shortcut for getOwnedVehicles(false). The refresh flag is therefore sent as null, and image
     * URLs are still resolved by the flatMap in that method.
     */
    public Single<GetOwnedVehiclesResponseDto> getOwnedVehiclesList() {
        return getOwnedVehicles(false);
    }

    /**
     * The vin is forwarded exactly as given, with no check for null or empty here. The pre-sale
     * variant below takes no vin and no token.
     */
    public Single<GetPromoResponseDto> getPromoAfterSale(String vin) {
        return this.api.getPromoAfterSale(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, vin);
    }

    public Single<GetPromoResponseDto> getPromoPreSale() {
        return this.api.getPromoPreSale(this.apiVersion, getCountry(), getLanguage(), this.brand);
    }

    /**
     * Recall campaigns are requested with the token and brand but no vehicle identifier. Any
     * per-vehicle selection is therefore left to the server or the caller.
     */
    public Single<GetRecallCampaignsResponseDto> getRecallCampaigns() {
        return this.api.getRecallCampaigns(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    public Single<GetRoadsideResponseDto> getRoadsideAssistance() {
        return this.api.getRoadsideAssistance(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    public Single<GetWishListResponseDto> getWishList() {
        return this.api.getWishList(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    /**
     * Sends the token but no brand. The returned Single only issues the request once subscribed,
     * so callers must subscribe for the logout to reach the server.
     */
    public Single<LogoutResponseDto> logout() {
        return this.api.logout(this.apiVersion, getCountry(), getLanguage(), getAccessToken());
    }

    public Single<GetDealersServicesResponseDto> getDealersServices() {
        return this.api.requestDealersServices(this.apiVersion, getCountry(), getLanguage(), this.brand);
    }

    /**
     * The free-text filter and the list of filter maps are forwarded unchanged. The map values are
     * typed Object, so how they are encoded is decided by the api interface and its converter, not
     * here.
     */
    public Single<GetDealerResponseDto> getDealerByName(String filter, List<Map<String, Object>> filtersList) {
        return this.api.requestDealerByName(this.apiVersion, getCountry(), getLanguage(), this.brand, filter, filtersList);
    }

    public Single<GetDealerByIdResponseDto> getDealerById(String brand, String code, String countryCode, String zipCode) {
        // A caller-supplied brand wins; null falls back to the provider's own brand. For example,
        // getDealerById(null, code, cc, zip) sends this.brand, while getDealerById("x", ...) sends
        // "x". An empty string is not treated as null and is sent as is.
        return this.api.requestDealerById(this.apiVersion, getCountry(), getLanguage(), brand != null ? brand : this.brand, code, countryCode, zipCode);
    }

    public Single<ConfigurationResponseDto> getConfigurationById(String configurationId) {
        return this.api.getConfigurationById(this.apiVersion, getCountry(), getLanguage(), this.brand, configurationId);
    }

    /**
     * Carries the token and no brand, so the deletion is identified only by the session the token
     * represents.
     */
    public Single<GetDeleteUserResponseDto> deleteUser() {
        return this.api.deleteUser(this.apiVersion, getCountry(), getLanguage(), getAccessToken());
    }

    public Single<GetActiveChatResponseDto> getActiveChat() {
        return this.api.getActiveChat(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    public Single<GetActiveChatTypeListResponseDto> getActiveChatTypeList() {
        return this.api.getActiveChatTypeList(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    public Single<GetAllManualResponseDto> getAllManuals() {
        return this.api.requestGetManual(this.apiVersion, getCountry(), getLanguage(), this.brand);
    }

    public Single<GetAllPdfManualResponseDto> getAllPdfManuals() {
        // Same arguments as getAllManuals but a different endpoint on the api interface. It yields
        // the PDF manual response type instead of the plain manual list.
        return this.api.requestGetManualsForElum(this.apiVersion, getCountry(), getLanguage(), this.brand);
    }

    public Single<GetCustomerInfoResponseDto> getCustomerInfo() {
        return this.api.getCustomerInfo(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand);
    }

    public Single<GetEventListResponseDto> getEventList() {
        return this.api.getEventList(this.apiVersion, getCountry(), getLanguage(), this.brand);
    }

    /**
     * lat, aLong and radius are passed as raw doubles in that order, with no range check. Callers
     * must supply them in the units the endpoint expects, alongside the same filter-map list used
     * by getDealerByName.
     */
    public Single<GetDealerResponseDto> getDealerInfoList(double lat, double aLong, double radius, List<Map<String, Object>> filtersList) {
        return this.api.requestDealerInfoList(this.apiVersion, getCountry(), getLanguage(), this.brand, lat, aLong, radius, filtersList);
    }

    /**
     * The request DTO is passed through untouched and without a token. getAskInfo further down
     * reuses the same request and response types against another endpoint.
     */
    public Single<PostReserveTestDriveResponseDto> reserveTestDrive(PostReserveTestDriveBaseRequestDto iPostReserveTestDriveBaseRequestDto) {
        return this.api.requestTestDrive(this.apiVersion, getCountry(), getLanguage(), this.brand, iPostReserveTestDriveBaseRequestDto);
    }

    /**
     * Fetches the user's vehicles and rewrites their image fields into usable URLs before
     * emitting. The same response object is mutated and passed on, so subscribers never see the
     * raw template strings.
     */
    public Single<GetOwnedVehiclesResponseDto> getOwnedVehicles(boolean foreceRefresh) {
        // The flag is sent as true or as null, never as false. This lets the default call omit the
        // refresh parameter rather than send an explicit false.
        return this.api.getOwnedVehicles(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, foreceRefresh ? true : null).flatMap(new Function<GetOwnedVehiclesResponseDto, SingleSource<? extends GetOwnedVehiclesResponseDto>>() {
            @Override
            public SingleSource<? extends GetOwnedVehiclesResponseDto> apply(GetOwnedVehiclesResponseDto getOwnedVehiclesResponseDto) throws Exception {
                // Skips all rewriting when the response, its data or the vehicle list is null. In
                // that case the object is emitted as received, which may be null itself.
                if (!(getOwnedVehiclesResponseDto == null || getOwnedVehiclesResponseDto.getData() == null || getOwnedVehiclesResponseDto.getData().getOwnedVehicle() == null)) {
                    for (GetOwnedVehicleItemResponseDto getOwnedVehicleItemResponseDto : getOwnedVehiclesResponseDto.getData().getOwnedVehicle()) {
                        // A fresh list is built for each vehicle and then swapped in. The original
                        // ccImage list is replaced rather than edited while it is being iterated.
                        List<String> carImages = new ArrayList<>();
                        for (String image : getOwnedVehicleItemResponseDto.getCcImage()) {
                            // Country, language and token are read here, when the response
                            // arrives, not when getOwnedVehicles was called. If they change in
                            // between, the URLs use the newer values.
                            carImages.add(UrlTemplateUtils.resolveImageUrl(image, apiVersion, getCountry(), getLanguage(), getAccessToken()));
                        }
                        getOwnedVehicleItemResponseDto.setCcImage(carImages);
                        // The single default image goes through the same template resolution as
                        // the ccImage entries. The resolved value overwrites the original field on
                        // the same item.
                        getOwnedVehicleItemResponseDto.setDefaultImage(UrlTemplateUtils.resolveImageUrl(getOwnedVehicleItemResponseDto.getDefaultImage(), apiVersion, getCountry(), getLanguage(), getAccessToken()));
                    }
                }
                // Wrapping the mutated object in Single.just makes this flatMap behave like a map.
                // Errors thrown inside apply, for example from resolveImageUrl, reach the
                // subscriber's error path instead of escaping the call.
                return Single.just(getOwnedVehiclesResponseDto);
            }
        });
    }

    public Single<ConfigurationResponseDto> getCurrentConfiguration(String vehicleId) {
        return this.api.getCurrentConfiguration(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), vehicleId);
    }

    public Single<GetListOwnedConfigurationsResponseDto> getListOwnedConfigurations(String vehicleId) {
        return this.api.getListOwnedConfigurations(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, vehicleId);
    }

    /**
     * The caller's countryCode is sent in addition to getCountry(). The two can differ, and this
     * method does not reconcile them.
     */
    public Single<GetChatBotConversationsResponseDto> getConversations(String countryCode, String useCode) {
        return this.api.requestGetConversations(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), countryCode, useCode);
    }

    /**
     * The body is built here from the configuration id and the image string. The image is
     * forwarded in whatever encoding the caller produced, without inspection.
     */
    public Single<PostUploadCarImageResponseDto> uploadCarImage(String ccId, String image) {
        return this.api.uploadCarImage(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), new PostUploadCarImageRequestDto(ccId, image));
    }

    /**
     * Trims are requested without a token, using only the vehicle code and brand. This contrasts
     * with getConfiguratorUrl below for the same vehicleCode.
     */
    public Single<GetTrimsResponseDto> getTrims(String vehicleCode) {
        return this.api.getTrims(this.apiVersion, getCountry(), getLanguage(), this.brand, vehicleCode);
    }

    public Single<GetUrlToShareResponseDto> getConfiguratorUrl(String vehicleCode) {
        return this.api.getUrlRedirectToConfigurator(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, vehicleCode);
    }

    public Single<GetUserResponseDto> getUser(String userId) {
        return this.api.getUser(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), userId);
    }

    public Single<GetVehicleDetailsResponseDto> getVehicleDetails(String ccId) {
        return this.api.getVehicleDetails(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, ccId);
    }

    public Single<GetImportConfigurationResponseDto> importConfiguration(String configurationCode) {
        return this.api.importConfiguration(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, configurationCode);
    }

    public Single<RemoveWishlistItemResponseDto> removeWishListItem(String wlId) {
        return this.api.removeWishListItem(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, wlId);
    }

    /**
     * Sends neither token nor brand, only the service-provider name as given. This is consistent
     * with being usable before the user has a session.
     */
    public Single<AuthenticationResultFromSocialResponseDto> getAuthenticationResultFromSocial(String serviceProvider) {
        return this.api.requestAuthenticationResultFromProvider(this.apiVersion, getCountry(), getLanguage(), serviceProvider);
    }

    public Single<BotSuggestionListResponseDto> getBotSuggestionGroupedList(String useCode) {
        return this.api.requestGetBotSuggestionGroupedList(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), useCode);
    }

    /**
     * Builds a body carrying only the username. The current access token and brand are still
     * attached, so a missing token is passed along as the base provider returns it.
     */
    public Single<PostResetPasswordResponseDto> resetPassword(String userName) {
        PostResetPasswordRequestDto request = new PostResetPasswordRequestDto();
        request.setUsername(userName);
        return this.api.resetPassword(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    /**
     * Registers the push token with notifications switched on. The flag is set to true on every
     * call, so this method cannot register a device with notifications disabled.
     */
    public Single<SendDeviceTokenResponseDto> sendDeviceToken(String firebaseToken) {
        SendDeviceTokenRequestDto request = new SendDeviceTokenRequestDto();
        request.setFirebaseToken(firebaseToken);
        request.setBrand(this.brand);
        request.setNotificationEnabled(true);
        // Identifies the device by its Android id, read from the application context. No country,
        // language or access token is sent with this registration.
        return this.api.sendDeviceToken(this.apiVersion, AndroidUtils.getAndroidId(CustomApplication.getAppContext()), request);
    }

    /**
     * Marks a notification as read using only its id, with no token or brand. The server must
     * therefore identify the notification by id alone.
     */
    public Single<SendNotificationReadResponseDto> sendNotificationRead(String notificationId) {
        return this.api.sendNotificationRead(this.apiVersion, getCountry(), getLanguage(), notificationId);
    }

    public Single<PostSavePreferredDealerResponseDto> savePreferredDealer(PostSavePreferredDealerRequestDto iPostSavePreferredDealerRequestDto) {
        return this.api.requestSavePreferredDealer(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, iPostSavePreferredDealerRequestDto);
    }

    /**
     * Deletes by configuration id with the token but without brand. This matches uploadCarImage
     * and deleteCarImage, which also omit brand.
     */
    public Single<GetDeleteVehicleResponseDto> deleteVehicle(String ccId) {
        return this.api.deleteVehicle(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), ccId);
    }

    /**
     * Pre-sale detail is fetched without a token; the accessory string is forwarded as given. A
     * null accessory is passed straight to the api interface.
     */
    public Single<GetPromoDetailsResponseDto> getPromoPreSaleDetail(String vehicleCode, String accessory) {
        return this.api.getPromoPreSaleDetail(this.apiVersion, getCountry(), getLanguage(), this.brand, vehicleCode, accessory);
    }

    public Single<GetUrlToShareResponseDto> getUrlToShare(String configurationCode, String marketingText) {
        return this.api.getUrlToShare(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, configurationCode, marketingText);
    }

    public Single<GetMediaResponseDto> getMedia(String mediaId) {
        return this.api.requestGetMedia(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), mediaId);
    }

    public Single<GetMoparDetailsResponseDto> getMoparDetails(String eventId) {
        return this.api.getMoparDetail(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, eventId);
    }

    public Single<PostRemovePreferredDealerResponseDto> removePreferredDealer(PostRemovePreferredDealerRequestDto iPostRemovePreferredDealerRequestDto) {
        return this.api.requestRemovePreferredDealer(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, iPostRemovePreferredDealerRequestDto);
    }

    /**
     * The vehicleId is sent twice: once as its own argument and once inside the body next to the
     * user name and configuration code.
     */
    public Single<PostSetCurrentConfigurationResponseDto> setCurrentConfiguration(String userName, String vehicleId, String configurationCode) {
        return this.api.setCurrentConfiguration(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, vehicleId, new PostSetCurrentConfigurationRequestDto(userName, vehicleId, configurationCode));
    }

    /**
     * isPreSale is a String, not a boolean, so callers must pass the exact text form the endpoint
     * expects.
     */
    public Single<GetMessageOfContactPlanResponseDto> getMessageOfContactPlan(String filter, String isPreSale) {
        return this.api.getMessageOfContactPlan(this.apiVersion, getCountry(), getLanguage(), this.brand, filter, isPreSale);
    }

    public Single<PostRemoveAndAddDealerResponseDto> removeAndAddDealer(PostAddAndRemoveDealerRequestDto iPostAddAndRemoveDealerRequestDto) {
        return this.api.removeAndAddDealer(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, iPostAddAndRemoveDealerRequestDto);
    }

    /**
     * Exchanges a token request for an authentication token; no access token is sent, which suits
     * a caller that does not yet hold one.
     */
    public Single<AuthenticationTokenResponseDto> getAuthenticationToken(AuthenticationTokenRequestDto tokenRequestDto) {
        return this.api.requestAuthenticationToken(this.apiVersion, getCountry(), getLanguage(), this.brand, tokenRequestDto);
    }

    public Single<PostReserveTestDriveResponseDto> getAskInfo(PostReserveTestDriveBaseRequestDto request) {
        return this.api.getAskInfo(this.apiVersion, getCountry(), getLanguage(), this.brand, request);
    }

    /**
     * The body pairs the configuration id with the image id. Both values come straight from the
     * caller with no null check.
     */
    public Single<PostDeleteCarImageResponseDto> deleteCarImage(String ccId, String idImage) {
        return this.api.deleteCarImage(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), new PostDeleteCarImageRequestDto(ccId, idImage));
    }

    public Single<PostBookAppointmentResponseDto> bookAppointment(PostBookAppointmentBaseRequestDto request) {
        return this.api.bookAppointment(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    /**
     * Takes the same request type as fcaBankCalculate near the end of the class, so one built
     * request can drive both the calculation and the e-mail.
     */
    public Single<PostFCABankSendByMailResponseDto> fcaBankSendByEmail(PostFCABankCalculateRequestDto request) {
        return this.api.fcaBankSendByEmail(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    public Single<PostUpdateVehicleResponseDto> updateVehicle(PostUpdateVehicleRequestDto request) {
        return this.api.updateVehicle(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), request);
    }

    /**
     * Loads the garage restricted to the models stored under selected_car_list, then resolves
     * avatar image URLs the same way getOrderedGarage does.
     */
    public Single<GetModelsResponseDto> getFilteredGarage(boolean wl) {
        // The stored string set is joined with a pipe, for example a set holding "A" and "B"
        // becomes "A|B" or "B|A", since set order is not fixed. An empty set yields "", and
        // StringUtils.join returns null for a null set.
        String selCars = StringUtils.join(KeyValuePrefs.getStringSet("selected_car_list"), "|");
        // The lambda does the same work as the anonymous Function in getOrderedGarage. It mutates
        // the emitted response and re-wraps it with Single.just.
        return this.api.getOrderedGarageFilteredByModelCodes(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, wl, selCars).flatMap(getModelsResponseDto -> {
            for (GetModelsModelResponseDto model : getModelsResponseDto.getModelList()) {
                // Avatar image and chat avatar are both resolved per model, with country, language
                // and token read when the response arrives.
                model.setAvatarImage(UrlTemplateUtils.resolveImageUrl(model.getAvatarImage(), apiVersion, getCountry(), getLanguage(), getAccessToken()));
                model.setAvatarChat(UrlTemplateUtils.resolveImageUrl(model.getAvatarChat(), apiVersion, getCountry(), getLanguage(), getAccessToken()));
            }
            return Single.just(getModelsResponseDto);
        });
    }

    public Single<PostChatBotConversationMessagesResponseDto> postConversationMessages(PostChatBotConversationMessagesRequestDto request) {
        return this.api.requestGetConversationMessages(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), request);
    }

    public Single<ChatBotResponseDto> sendMessage(ChatBotMessageRequestDto request) {
        return this.api.sendMessage(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), request);
    }

    /**
     * Builds the bind body from the three strings in fixed slots: socialId, id, then provider.
     * Swapping arguments at a call site would silently bind the wrong values.
     */
    public Single<PostBindSocialResponseDto> bindSocial(String socialId, String id, String socialProvider) {
        PostBindSocialRequestDto request = new PostBindSocialRequestDto();
        request.setSocialId(socialId);
        request.setId(id);
        request.setSocialProvider(socialProvider);
        return this.api.bindSocial(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), request);
    }

    public Single<PostSaveUserResponseDto> saveUser(SaveUserDataRequestDto request) {
        return this.api.saveUser(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), request);
    }

    /**
     * Both passwords go into the request body rather than the URL, with the current access token
     * attached to authorize the change.
     */
    public Single<PostChangePasswordResponseDto> changePassword(String oldPassword, String newPassword) {
        PostChangePasswordRequestDto request = new PostChangePasswordRequestDto();
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        return this.api.changePassword(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), request);
    }

    /**
     * Sends neither token nor brand. The whole notification setting is carried by the caller-built
     * request body.
     */
    public Single<PostVehiclesSetNotificationResponseDto> setVehiclesNotification(PostVehiclesSetNotificationRequestDto request) {
        return this.api.setVehiclesNotification(this.apiVersion, getCountry(), getLanguage(), request);
    }

    /**
     * Reuses the set-current-configuration response type for a delete. Callers parse the result
     * with the same DTO as setCurrentConfiguration.
     */
    public Single<PostSetCurrentConfigurationResponseDto> deleteConfiguration(String configurationId) {
        return this.api.deleteConfiguration(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, configurationId);
    }

    /**
     * Same post-processing as getFilteredGarage but without the stored model selection. The wl
     * flag is forwarded as a plain boolean, not a nullable one.
     */
    public Single<GetModelsResponseDto> getOrderedGarage(boolean wl) {
        return this.api.getOrderedGarage(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, wl).flatMap(new Function<GetModelsResponseDto, SingleSource<? extends GetModelsResponseDto>>() {
            @Override
            public SingleSource<? extends GetModelsResponseDto> apply(GetModelsResponseDto getModelsResponseDto) throws Exception {
                for (GetModelsModelResponseDto model : getModelsResponseDto.getModelList()) {
                    model.setAvatarImage(UrlTemplateUtils.resolveImageUrl(model.getAvatarImage(), apiVersion, getCountry(), getLanguage(), getAccessToken()));
                    model.setAvatarChat(UrlTemplateUtils.resolveImageUrl(model.getAvatarChat(), apiVersion, getCountry(), getLanguage(), getAccessToken()));
                }
                return Single.just(getModelsResponseDto);
            }
        });
    }

    /**
     * Fills market and language fields on the caller's own request object before sending. The DTO
     * passed in is changed in place and keeps these values afterwards.
     */
    public Single<SignupResponseDto> signup(SignupRequestDto request) {
        // The brand here is a fixed literal, not this.brand, so it does not follow the provider's
        // configured brand.
        request.setBrand("fiat");
        request.setMarket(getCountry());
        // Language and preferred language both receive getLanguage(), so any preferred language
        // set by the caller beforehand is overwritten.
        request.setLanguage(this.getLanguage());
        request.setPreferredLanguage(getLanguage());
        return this.api.signup(this.apiVersion, getCountry(), getLanguage(), request);
    }

    /**
     * Sent with no token and no brand, only version, country, language and the caller's
     * credentials body.
     */
    public Single<AuthenticationResponseDto> authenticate(AuthenticationRequestDto request) {
        return this.api.requestAuthentication(this.apiVersion, getCountry(), getLanguage(), request);
    }

    /**
     * Uses the same request type as getAuthenticationToken. Without a token, this endpoint returns
     * a decoded response instead.
     */
    public Single<DecodeSAMLResponseDto> decodeSAML(AuthenticationTokenRequestDto body) {
        return this.api.decodeSAML(this.apiVersion, getCountry(), getLanguage(), body);
    }

    public Single<PostGetQuoteResponseDto> getQuote(PostGetQuoteBaseRequestDto request) {
        return this.api.getQuote(this.apiVersion, getCountry(), getLanguage(), this.brand, request);
    }

    public Single<PostCreateWebCallBackResponseDto> createWebCallBack(PostCreateWebCallBackRequestDto request) {
        return this.api.createWebCallBack(this.apiVersion, getCountry(), getLanguage(), this.brand, request);
    }

    /**
     * vehicleCode is an int here, while every other vehicle code in this class is a String.
     * Callers convert before calling.
     */
    public Single<GetPeriodWorkingCalendarCCResponseDto> getPeriodWorkingCalendarCC(int vehicleCode) {
        return this.api.getPeriodWorkingCalendarCC(this.apiVersion, getCountry(), getLanguage(), vehicleCode);
    }

    /**
     * A whole list of active-chat entries goes in one request, so an empty list is forwarded as an
     * empty body rather than skipped.
     */
    public Single<SetActiveChatResponseDto> setActiveChat(List<SetActiveChatRequestDto> iSetActiveChatRequestDtoList) {
        return this.api.setActiveChat(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, iSetActiveChatRequestDtoList);
    }

    public Single<PostCreateVehicleResponseDto> createVehicle(PostCreateVehicleRequestDto request) {
        return this.api.createVehicle(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    /**
     * Dates, zip code and price are all Strings forwarded without parsing. Their format must match
     * what the endpoint expects.
     */
    public Single<GetAgendaResponseDto> getAgenda(String startDate, String endDate, String zipCode, String orderPrice) {
        return this.api.getAgenda(this.apiVersion, getCountry(), getLanguage(), this.brand, startDate, endDate, zipCode, orderPrice);
    }

    public Single<AddWishListItemToConfigurationResponseDto> addWishListItemToConfiguration(PostAddWishListItemToConfigurationRequestDto request) {
        return this.api.addToWishListItemToConfiguration(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    /**
     * Product loading and calculation share the token and brand but take separate request types. A
     * loaded product must be copied into the calculate request by the caller.
     */
    public Single<PostLoadProductForVersionResponseDto> loadFcaBankProductForVersion(PostLoadProductForVersionRequestDto request) {
        return this.api.loadFcaBankProductForVersion(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    public Single<PostFCABankCalculateResponseDto> fcaBankCalculate(PostFCABankCalculateRequestDto request) {
        return this.api.fcaBankCalculate(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), this.brand, request);
    }

    public Single<PostCreateEventLogResponseDto> createEventLog(String eventCode, PostCreateEventLogRequestDto request) {
        // The event is tagged with the device's Android id as well as the token. This links the
        // log to the installation even when the token is absent.
        return this.api.createEventLog(this.apiVersion, getCountry(), getLanguage(), getAccessToken(), AndroidUtils.getAndroidId(CustomApplication.getAppContext()), this.brand, eventCode, request);
    }
}
