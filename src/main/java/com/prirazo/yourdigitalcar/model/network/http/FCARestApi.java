/*
 * Declares the app's remote HTTP endpoints as a Retrofit service interface, from which a Retrofit
 * instance generates an implementation that turns each method call into one request. Most URLs
 * start with a REST prefix followed by version, market and language segments, and many add a
 * caller-supplied token segment. The interface holds no state, so every call must pass these
 * values again. Request bodies are DTOs, lists or maps written by the configured converter, and
 * each method returns an RxJava 2 Single that emits one parsed response or an error. Two methods
 * leave the shared prefix: one posts to a gateway path with no placeholders, and one targets an
 * absolute external URL.
 */
package com.prirazo.yourdigitalcar.model.network.http;

import com.prirazo.yourdigitalcar.model.network.http.abstracts.AResponseDto;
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
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.PostHideCampaignResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete.PostDeleteCarImageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.delete.PostDeleteCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.retrieve.GetCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.setdefault.PostSetDefaultCarImageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.setdefault.PostSetDefaultCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.update.PostUpdateCarImageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.update.PostUpdateCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload.PostUploadCarImageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload.PostUploadCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.ChatBotMessageRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.request.PostChatBotConversationMessagesRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.BotSuggestionListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.GetChatBotConversationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.PostChatBotConversationMessagesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.crm.GetCrmBookOperatorCallResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoResponseDto;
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
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.request.suffix.PostShortLinkRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.firebase.response.suffix.PostShortLinkResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteBaseRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.getquote.PostGetQuoteResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.layer7.Layer7AccessTokenRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.media.GetMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.news.PostCountNewsResponseDto;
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
import com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto.PostDeletePhotoRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto.PostDeletePhotoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto.PostUploadPhotoRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.uploadphoto.PostUploadPhotoResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.GetUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostBindSocialRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostBindSocialResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetActiveChatTypeListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetCarByVinResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetDeleteVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetImportConfigurationResponseDto;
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
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.GetPreviousConfigurationDto;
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

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FCARestApi {

    /**
     * The credentials travel only in the serialized AuthenticationRequestDto body; the URL has no
     * token segment, so this call can be made without one. Example: version V, market M and
     * language L give api/REST/V/M/L/authentication/b2cHttpBasicAuthenticationRequest.
     */
    @POST("api/REST/{version}/{market}/{language}/authentication/b2cHttpBasicAuthenticationRequest")
    Single<AuthenticationResponseDto> requestAuthentication(@Path("version") String protocol,
                                                            @Path("market") String country,
                                                            @Path("language") String language,
                                                            @Body AuthenticationRequestDto body);

    /**
     * Adds a brand segment after the authentication path. The same AuthenticationTokenRequestDto
     * type is also the body of decodeSAML, and the response type is also returned by
     * verifyAuthenticationToken, so one DTO shape serves both requesting and checking a token.
     */
    @POST("api/REST/{version}/{market}/{language}/authentication/{brand}/requireToken")
    Single<AuthenticationTokenResponseDto> requestAuthenticationToken(@Path("version") String protocol,
                                                                      @Path("market") String country,
                                                                      @Path("language") String language,
                                                                      @Path("brand") String brand,
                                                                      @Body AuthenticationTokenRequestDto body);

    /**
     * Only version and device id build this URL: there is no market, language or token, so the
     * device is identified by the deviceId segment alone. Example: version V and device D yield
     * api/REST/V/D/user/sendDeviceToken, with the DTO as body.
     */
    @POST("api/REST/{version}/{deviceId}/user/sendDeviceToken")
    Single<SendDeviceTokenResponseDto> sendDeviceToken(@Path("version") String protocol,
                                                       @Path("deviceId") String deviceId,
                                                       @Body SendDeviceTokenRequestDto body);

    /**
     * The token and the user id fill separate segments. An id such as abc/1 would be sent as
     * abc%2F1 in a single segment, so the path length never depends on the id's content.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/user/getUser/{id}")
    Single<GetUserResponseDto> getUser(@Path("version") String protocol,
                                       @Path("market") String country,
                                       @Path("language") String language,
                                       @Path("token") String token,
                                       @Path("id") String userId);

    /**
     * A bodiless GET whose only account input is the token segment. Unlike getUser, no user id
     * appears in the path, so the token alone decides which account the request concerns.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/user/deleteuser")
    Single<GetDeleteUserResponseDto> deleteUser(@Path("version") String protocol,
                                                @Path("market") String country,
                                                @Path("language") String language,
                                                @Path("token") String token);

    /**
     * First of three requestDealerInfoList overloads, which Java tells apart by parameter types;
     * this one takes a free-text address segment. The body is a list of untyped maps, so the
     * compiler checks neither its keys nor its values. Example: the address Main Street 5 is sent
     * as Main%20Street%205 in one segment.
     */
    @POST("api/REST/{version}/{market}/{language}/dealers/getDealers/{brand}/address/{address}")
    Single<GetDealerResponseDto> requestDealerInfoList(@Path("version") String protocol,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("brand") String manufacturer,
                                                       @Path("address") String address,
                                                       @Body List<Map<String, Object>> body);

    /**
     * Coordinate overload. The radius and both coordinates are doubles, which Retrofit turns into
     * text with String.valueOf, so 10 becomes 10.0 and -3.5 stays -3.5 in the path. Java picks
     * this version whenever a double follows the brand where the other overloads take a String
     * address.
     */
    @POST("api/REST/{version}/{market}/{language}/dealers/getDealers/{brand}/coords/{rad}/{coordX}/{coordY}")
    Single<GetDealerResponseDto> requestDealerInfoList(@Path("version") String protocol,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("brand") String manufacturer,
                                                       @Path("rad") double rad,
                                                       @Path("coordX") double coordX,
                                                       @Path("coordY") double coordY,
                                                       @Body List<Map<String, Object>> body);

    /**
     * Address overload with an extra int segment at the end. Example: number 5 gives
     * .../address/Main%20Street%205/5. A call that passes no int resolves to the first overload
     * and reaches the shorter URL, so the count segment is sent only when the caller supplies it.
     */
    @POST("api/REST/{version}/{market}/{language}/dealers/getDealers/{brand}/address/{address}/{number}")
    Single<GetDealerResponseDto> requestDealerInfoList(@Path("version") String protocol,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("brand") String manufacturer,
                                                       @Path("address") String address,
                                                       @Path("number") int number,
                                                       @Body List<Map<String, Object>> body);

    /**
     * Uses its own method name rather than another requestDealerInfoList overload, because a
     * String name and a String address would give the same signature, which Java rejects. It takes
     * the same list-of-maps body as the address search.
     */
    @POST("api/REST/{version}/{market}/{language}/dealers/getDealers/{brand}/name/{name}")
    Single<GetDealerResponseDto> requestDealerByName(@Path("version") String protocol,
                                                     @Path("market") String country,
                                                     @Path("language") String language,
                                                     @Path("brand") String manufacturer,
                                                     @Path("name") String name,
                                                     @Body List<Map<String, Object>> body);

    /**
     * A bodiless GET that picks one dealer by two codes plus a service segment, all passed as
     * strings. It returns GetDealerByIdResponseDto rather than the list type of the searches
     * above.
     */
    @GET("api/REST/{version}/{market}/{language}/dealers/getDealer/{brand}/{sincomCode}/{siteCode}/{service}")
    Single<GetDealerByIdResponseDto> requestDealerById(@Path("version") String protocol,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("brand") String manufacturer,
                                                       @Path("sincomCode") String sincomCode,
                                                       @Path("siteCode") String siteCode,
                                                       @Path("service") String serviceName);

    /**
     * The leading slash makes this path resolve from the host root. The start date is a plain
     * String, so this interface imposes no format on it, and the caller must build the exact text
     * the server expects before it is percent-encoded into the last segment.
     */
    @GET("/api/REST/{version}/{market}/{language}/dealers/getAgenda/{brand}/{mainSincome}/{sincomCode}/{siteCode}/{startDate}")
    Single<GetAgendaResponseDto> getAgenda(@Path("version") String protocol,
                                           @Path("market") String country,
                                           @Path("language") String language,
                                           @Path("brand") String manufacturer,
                                           @Path("mainSincome") String mainSincome,
                                           @Path("sincomCode") String sincomCode,
                                           @Path("siteCode") String siteCode,
                                           @Path("startDate") String startDate);

    /**
     * Besides the locale segments, the only input is providerName. There is no token, no body and
     * no brand, so the same URL shape serves every provider name the caller passes.
     */
    @GET("api/REST/{version}/{market}/{language}/authentication/authenticationRequest/{providerName}")
    Single<AuthenticationResultFromSocialResponseDto> requestAuthenticationResultFromProvider(@Path("version") String protocol,
                                                                                               @Path("market") String country,
                                                                                               @Path("language") String language,
                                                                                               @Path("providerName") String providerName);

    /**
     * A bodiless GET keyed only by the token segment; the response is parsed into
     * LogoutResponseDto whatever the token's state.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/authentication/logout")
    Single<LogoutResponseDto> logout(@Path("version") String protocol,
                                     @Path("market") String country,
                                     @Path("language") String language,
                                     @Path("token") String token);

    /**
     * Posts the same AuthenticationTokenRequestDto type used by requestAuthenticationToken, but to
     * a path without a brand segment, and parses the reply into a distinct DecodeSAMLResponseDto.
     */
    @POST("api/REST/{version}/{market}/{language}/authentication/decodeSAML")
    Single<DecodeSAMLResponseDto> decodeSAML(@Path("version") String protocol,
                                             @Path("market") String country,
                                             @Path("language") String language,
                                             @Body AuthenticationTokenRequestDto body);

    @POST("/api/REST/{version}/{market}/{language}/notification/readNotification/{notificationId}")
    Single<SendNotificationReadResponseDto> sendNotificationRead(@Path("version") String protocol,
                                                                 @Path("market") String country,
                                                                 @Path("language") String language,
                                                                 @Path("notificationId") String notificationId);

    /**
     * Shares its whole URL with getNotificationList except for the final action segment, and takes
     * the same five inputs, so a caller can drive both requests from one set of values.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/notification/{brand}/getNotificationCounter")
    Single<GetNotificationCountersResponseDto> getNotificationCounters(@Path("version") String protocol,
                                                                       @Path("market") String country,
                                                                       @Path("language") String language,
                                                                       @Path("token") String token,
                                                                       @Path("brand") String manufacturer);

    /**
     * Same template as getNotificationCounters apart from the last segment; only the response DTO
     * type differs.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/notification/{brand}/getNotification")
    Single<GetNotificationListResponseDto> getNotificationList(@Path("version") String protocol,
                                                               @Path("market") String country,
                                                               @Path("language") String language,
                                                               @Path("token") String token,
                                                               @Path("brand") String manufacturer);

    /**
     * The boolean filterEnabled becomes the literal text true or false in the final segment, so
     * the server sees a path such as .../getOrderedGarage/B/true.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/user/getOrderedGarage/{manufacturer}/{filterEnabled}")
    Single<GetModelsResponseDto> getOrderedGarage(@Path("version") String protocol,
                                                  @Path("market") String country,
                                                  @Path("language") String language,
                                                  @Path("token") String token,
                                                  @Path("manufacturer") String manufacturer,
                                                  @Path("filterEnabled") boolean filterEnabled);

    /**
     * Uses exactly the same template as getOrderedGarage and adds only a modelCodes query
     * parameter. When modelCodes is null Retrofit omits the parameter, which makes the request
     * identical to getOrderedGarage; otherwise ?modelCodes=... is appended after the path.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/user/getOrderedGarage/{manufacturer}/{filterEnabled}")
    Single<GetModelsResponseDto> getOrderedGarageFilteredByModelCodes(@Path("version") String protocol,
                                                                      @Path("market") String country,
                                                                      @Path("language") String language,
                                                                      @Path("token") String token,
                                                                      @Path("manufacturer") String manufacturer,
                                                                      @Path("filterEnabled") boolean filterEnabled,
                                                                      @Query("modelCodes") String modelCodes);

    /**
     * Carries a configuration id under a token, with a leading slash that resolves from the host
     * root. Compare getConfigurationById, which sends the same kind of id without any token.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/vehicles/importConfiguration/{brand}/{configurationId}")
    Single<GetImportConfigurationResponseDto> importConfiguration(@Path("version") String protocol,
                                                                  @Path("market") String country,
                                                                  @Path("language") String language,
                                                                  @Path("token") String token,
                                                                  @Path("brand") String manufacturer,
                                                                  @Path("configurationId") String configurationID);

    /**
     * No token segment, so any caller holding a brand and a configuration id can make this
     * request; it returns the same ConfigurationResponseDto as getCurrentConfiguration.
     */
    @GET("api/REST/{version}/{market}/{language}/vehicles/getConfiguration/{brand}/{configurationId}")
    Single<ConfigurationResponseDto> getConfigurationById(@Path("version") String protocol,
                                                          @Path("market") String country,
                                                          @Path("language") String language,
                                                          @Path("brand") String manufacturer,
                                                          @Path("configurationId") String configurationID);

    /**
     * Selects the configuration by the modelCar segment under a token rather than by a
     * configuration id. Because it shares its response type with getConfigurationById, callers can
     * handle both results with one code path.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/getCurrentConfiguration/{modelCar}")
    Single<ConfigurationResponseDto> getCurrentConfiguration(@Path("version") String protocol,
                                                             @Path("market") String country,
                                                             @Path("language") String language,
                                                             @Path("token") String token,
                                                             @Path("modelCar") String modelCar);

    /**
     * The configuration id goes into the path while the body carries a
     * PostSetCurrentConfigurationRequestDto as well. The URL segment decides which configuration
     * the request targets, and the body is sent alongside it.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/vehicles/setCurrentConfiguration/{manufacturer}/{configurationId}")
    Single<PostSetCurrentConfigurationResponseDto> setCurrentConfiguration(@Path("version") String protocol,
                                                                           @Path("market") String country,
                                                                           @Path("language") String language,
                                                                           @Path("token") String token,
                                                                           @Path("manufacturer") String manufacturer,
                                                                           @Path("configurationId") String configurationID,
                                                                           @Body PostSetCurrentConfigurationRequestDto body);

    /**
     * The declared result is the abstract base AResponseDto, so callers can read only the fields
     * defined on that type. The request is a bodiless GET with the token as its only account
     * input.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/restorePreviousConfiguration")
    Single<AResponseDto> restorePreviousConfiguration(@Path("version") String protocol,
                                                      @Path("market") String country,
                                                      @Path("language") String language,
                                                      @Path("token") String token);

    /**
     * Brand-scoped and token-free; the response is parsed into GetAllManualResponseDto.
     */
    @GET("api/REST/{version}/{market}/{language}/vehicles/getManual/{brand}")
    Single<GetAllManualResponseDto> requestGetManual(@Path("version") String protocol,
                                                     @Path("market") String country,
                                                     @Path("language") String language,
                                                     @Path("brand") String manufacturer);

    /**
     * Same inputs as requestGetManual but a different action segment, with the reply parsed into
     * the PDF manual DTO instead.
     */
    @GET("api/REST/{version}/{market}/{language}/vehicles/getElumManuals/{brand}")
    Single<GetAllPdfManualResponseDto> requestGetManualsForElum(@Path("version") String protocol,
                                                                @Path("market") String country,
                                                                @Path("language") String language,
                                                                @Path("brand") String manufacturer);

    /**
     * Requires both the token and a vin segment. The pre-sale variant below needs neither, so only
     * this after-sale call is tied to a signed-in user and a vehicle.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/promo/{brand}/getPromoAfterSale/{vin}")
    Single<GetPromoResponseDto> getPromoAfterSale(@Path("version") String protocol,
                                                  @Path("market") String country,
                                                  @Path("language") String language,
                                                  @Path("token") String token,
                                                  @Path("brand") String manufacturer,
                                                  @Path("vin") String vin);

    /**
     * Brand-scoped and token-free; it returns the same GetPromoResponseDto as getPromoAfterSale,
     * so both lists can be handled alike.
     */
    @GET("api/REST/{version}/{market}/{language}/promo/{brand}/getPromoPreSale")
    Single<GetPromoResponseDto> getPromoPreSale(@Path("version") String protocol,
                                                @Path("market") String country,
                                                @Path("language") String language,
                                                @Path("brand") String manufacturer);

    /**
     * Here the literal action name comes last, after the promo name and car code segments, unlike
     * most templates where the action precedes the ids. Example: promo P and car C give
     * .../promo/B/P/C/getPromoDetailPre.
     */
    @GET("api/REST/{version}/{market}/{language}/promo/{brand}/{promoName}/{carCode}/getPromoDetailPre")
    Single<GetPromoDetailsResponseDto> getPromoPreSaleDetail(@Path("version") String protocol,
                                                             @Path("market") String country,
                                                             @Path("language") String language,
                                                             @Path("brand") String manufacturer,
                                                             @Path("promoName") String promoName,
                                                             @Path("carCode") String carCode);

    /**
     * The int day count becomes its decimal text, so 30 gives .../getPeriodWorkingCalendarCC/30.
     * The leading slash resolves the path from the host root.
     */
    @GET("/api/REST/{version}/{market}/{language}/whatIfEngine/getPeriodWorkingCalendarCC/{numOfDays}")
    Single<GetPeriodWorkingCalendarCCResponseDto> getPeriodWorkingCalendarCC(@Path("version") String protocol,
                                                                             @Path("market") String country,
                                                                             @Path("language") String language,
                                                                             @Path("numOfDays") int numOfDays);

    /**
     * Token-free; everything needed to create the account travels in the SignupRequestDto body.
     */
    @POST("api/REST/{version}/{market}/{language}/user/signup")
    Single<SignupResponseDto> signup(@Path("version") String protocol,
                                     @Path("market") String country,
                                     @Path("language") String language,
                                     @Body SignupRequestDto body);

    /**
     * A token- and brand-scoped GET for roadside assistance data, parsed into
     * GetRoadsideResponseDto.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/settings/roadsideassistance/{brand}")
    Single<GetRoadsideResponseDto> getRoadsideAssistance(@Path("version") String protocol,
                                                         @Path("market") String country,
                                                         @Path("language") String language,
                                                         @Path("token") String token,
                                                         @Path("brand") String manufacturer);

    /**
     * Lists items under the vehicleProtection path; the detail call below reuses the same prefix
     * and adds one id segment.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicleProtection/{brand}/getVehicleProtectionItems")
    Single<GetMoparResponseDto> getMopar(@Path("version") String protocol,
                                         @Path("market") String country,
                                         @Path("language") String language,
                                         @Path("token") String token,
                                         @Path("brand") String manufacturer);

    /**
     * The Java parameter productId fills the {moparId} segment, so whatever id the caller passes
     * is placed after the getVehicleProtectionDetails action.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicleProtection/{brand}/getVehicleProtectionDetails/{moparId}")
    Single<GetMoparDetailsResponseDto> getMoparDetail(@Path("version") String protocol,
                                                      @Path("market") String country,
                                                      @Path("language") String language,
                                                      @Path("token") String token,
                                                      @Path("brand") String manufacturer,
                                                      @Path("moparId") String productId);

    /**
     * Token-scoped POST; the password data travels only in the body, never in the URL.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/user/changepassword")
    Single<PostChangePasswordResponseDto> changePassword(@Path("version") String protocol,
                                                         @Path("market") String country,
                                                         @Path("language") String language,
                                                         @Path("token") String token,
                                                         @Body PostChangePasswordRequestDto bodyRequest);

    /**
     * The first parameter is named version here, whereas earlier methods call it protocol; both
     * fill the same {version} segment. The message text travels in the ChatBotMessageRequestDto
     * body.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/bot/onMessage")
    Single<ChatBotResponseDto> sendMessage(@Path("version") String version,
                                           @Path("market") String country,
                                           @Path("language") String language,
                                           @Path("token") String token,
                                           @Body ChatBotMessageRequestDto body);

    /**
     * Shares its signature and response type with requestGetBotSuggestionGroupedList; only the
     * path differs, so swapping the two calls compiles and is told apart only by the URL.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/bot/listsuggestedintents/{carCode}")
    Single<BotSuggestionListResponseDto> requestGetBotSuggestionList(@Path("version") String protocol,
                                                                     @Path("market") String country,
                                                                     @Path("language") String language,
                                                                     @Path("token") String token,
                                                                     @Path("carCode") String carCode);

    /**
     * The path uses listSuggestedIntentsTemp and appends a literal temp segment after the car
     * code. Example: car code C gives .../bot/listSuggestedIntentsTemp/C/temp.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/bot/listSuggestedIntentsTemp/{carCode}/temp")
    Single<BotSuggestionListResponseDto> requestGetBotSuggestionGroupedList(@Path("version") String protocol,
                                                                            @Path("market") String country,
                                                                            @Path("language") String language,
                                                                            @Path("token") String token,
                                                                            @Path("carCode") String carCode);

    /**
     * Saving a preferred dealer is a POST with a body. Removal goes through
     * requestRemovePreferredDealer, which sends a DELETE with a body, and removeAndAddDealer has
     * its own path and DTOs.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/dealers/savePreferredDealer/{brand}")
    Single<PostSavePreferredDealerResponseDto> requestSavePreferredDealer(@Path("version") String protocol,
                                                                          @Path("market") String country,
                                                                          @Path("language") String language,
                                                                          @Path("token") String token,
                                                                          @Path("brand") String manufacturer,
                                                                          @Body PostSavePreferredDealerRequestDto bodyRequest);

    /**
     * The only template that holds both a token and a device id; its eight parameters must be
     * passed in this order, since the positional String arguments are easy to swap. The event type
     * fills the last segment, and the leading slash anchors the path at the host root.
     */
    @POST("/api/REST/{version}/{market}/{language}/{token}/{deviceId}/settings/createEventLog/{brand}/{typeEvent}")
    Single<PostCreateEventLogResponseDto> createEventLog(@Path("version") String version,
                                                         @Path("market") String country,
                                                         @Path("language") String language,
                                                         @Path("token") String token,
                                                         @Path("deviceId") String deviceId,
                                                         @Path("brand") String brand,
                                                         @Path("typeEvent") String typeEvent,
                                                         @Body PostCreateEventLogRequestDto bodyRequest);

    /**
     * Leading-slash path, so the request resolves from the host root; the vehicle data travels in
     * the PostCreateVehicleRequestDto body.
     */
    @POST("/api/REST/{version}/{market}/{language}/{token}/vehicles/{brand}/createVehicle")
    Single<PostCreateVehicleResponseDto> createVehicle(@Path("version") String version,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("token") String token,
                                                       @Path("brand") String brand,
                                                       @Body PostCreateVehicleRequestDto bodyRequest);

    /**
     * The template ends with a slash after the vin, so the request path ends in .../getCarByVin/V/
     * with that trailing slash kept.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/vehicles/getCarByVin/{vin}/")
    Single<GetCarByVinResponseDto> getCarByVin(@Path("version") String version,
                                               @Path("market") String country,
                                               @Path("language") String language,
                                               @Path("token") String token,
                                               @Path("vin") String vin);

    /**
     * The brandId parameter fills {brand}, followed by the vin. Leading slash, so the path
     * resolves from the host root.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/vehicles/getVehicleDetails/{brand}/{vin}")
    Single<GetVehicleDetailsResponseDto> getVehicleDetails(@Path("version") String version,
                                                           @Path("market") String country,
                                                           @Path("language") String language,
                                                           @Path("token") String token,
                                                           @Path("brand") String brandId,
                                                           @Path("vin") String vin);

    /**
     * Token-free, brand-scoped event list.
     */
    @GET("api/REST/{version}/{market}/{language}/events/listEvents/{brand}")
    Single<GetEventListResponseDto> getEventList(@Path("version") String version,
                                                 @Path("market") String country,
                                                 @Path("language") String language,
                                                 @Path("brand") String brand);

    /**
     * Shares its prefix with getActiveChatTypeList; this variant stops at the brand segment and
     * parses into GetActiveChatResponseDto.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/user/getActiveChat/{brand}")
    Single<GetActiveChatResponseDto> getActiveChat(@Path("version") String version,
                                                   @Path("market") String country,
                                                   @Path("language") String language,
                                                   @Path("token") String token,
                                                   @Path("brand") String brand);

    /**
     * Same template as getActiveChat plus a literal true segment, which selects a different
     * response shape, GetActiveChatTypeListResponseDto.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/user/getActiveChat/{brand}/true")
    Single<GetActiveChatTypeListResponseDto> getActiveChatTypeList(@Path("version") String version,
                                                                   @Path("market") String country,
                                                                   @Path("language") String language,
                                                                   @Path("token") String token,
                                                                   @Path("brand") String brand);

    /**
     * The body is declared as the base request type, so subclasses can be passed. Retrofit hands
     * the converter the declared base type, so how a subclass instance is written depends on that
     * converter.
     */
    @POST("api/REST/{version}/{market}/{language}/lead/getQuote/{brand}")
    Single<PostGetQuoteResponseDto> getQuote(@Path("version") String version,
                                             @Path("market") String country,
                                             @Path("language") String language,
                                             @Path("brand") String brand,
                                             @Body PostGetQuoteBaseRequestDto bodyRequest);

    /**
     * Shares both request and response types with getAskInfo; only the final action segment
     * differs, so one built request object can be sent to either endpoint.
     */
    @POST("api/REST/{version}/{market}/{language}/lead/getTestDrive/{brand}")
    Single<PostReserveTestDriveResponseDto> requestTestDrive(@Path("version") String version,
                                                             @Path("market") String country,
                                                             @Path("language") String language,
                                                             @Path("brand") String brand,
                                                             @Body PostReserveTestDriveBaseRequestDto bodyRequest);

    /**
     * Same inputs and types as requestTestDrive with the getAskInfo action segment; the reply is
     * parsed into the test-drive response DTO.
     */
    @POST("api/REST/{version}/{market}/{language}/lead/getAskInfo/{brand}")
    Single<PostReserveTestDriveResponseDto> getAskInfo(@Path("version") String version,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("brand") String brand,
                                                       @Body PostReserveTestDriveBaseRequestDto bodyRequest);

    /**
     * Unlike the token-free lead calls above, this booking request includes a token segment and
     * sends a PostBookAppointmentBaseRequestDto, again declared as a base type.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/lead/getOnlineBooking/{brand}")
    Single<PostBookAppointmentResponseDto> bookAppointment(@Path("version") String version,
                                                           @Path("market") String country,
                                                           @Path("language") String language,
                                                           @Path("token") String token,
                                                           @Path("brand") String brand,
                                                           @Body PostBookAppointmentBaseRequestDto bodyRequest);

    /**
     * Same path as getRecallCampaigns plus one trailing segment filled from campaignCode, which
     * narrows the result to one campaign and changes the response DTO.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/campaign/getRecallCampaigns/{manufacturer}/{id}")
    Single<GetRecallCampaignResponseDto> getRecallCampaign(@Path("version") String version,
                                                           @Path("market") String country,
                                                           @Path("language") String language,
                                                           @Path("token") String token,
                                                           @Path("manufacturer") String manufacturer,
                                                           @Path("id") String campaignCode);

    /**
     * Manufacturer-scoped list of recall campaigns; adding an id segment turns this into the
     * single-campaign request above.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/campaign/getRecallCampaigns/{manufacturer}")
    Single<GetRecallCampaignsResponseDto> getRecallCampaigns(@Path("version") String version,
                                                             @Path("market") String country,
                                                             @Path("language") String language,
                                                             @Path("token") String token,
                                                             @Path("manufacturer") String manufacturer);

    @POST("api/REST/{version}/{market}/{language}/{token}/campaign/hideCampaign/{code}")
    Single<PostHideCampaignResponseDto> hideCampaign(@Path("version") String version,
                                                     @Path("market") String country,
                                                     @Path("language") String language,
                                                     @Path("token") String token,
                                                     @Path("code") String code);

    /**
     * First getNews overload, with four parameters: token-free and brand-scoped. It is a bodiless
     * POST, so Retrofit sends an empty body.
     */
    @POST("api/REST/{version}/{market}/{language}/news/listNews/{brand}")
    Single<PostGetNewsResponseDto> getNews(@Path("version") String version,
                                           @Path("market") String country,
                                           @Path("language") String language,
                                           @Path("brand") String manufacturer);

    /**
     * Second getNews overload, with five parameters: it puts a token before news and fills {id}
     * where the other has {brand}. Java chooses between the two by argument count alone.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/news/listNews/{id}")
    Single<PostGetNewsResponseDto> getNews(@Path("version") String version,
                                           @Path("market") String country,
                                           @Path("language") String language,
                                           @Path("token") String token,
                                           @Path("id") String id);

    /**
     * Only the locale segments are variable; a bodiless POST, so an empty body is sent.
     */
    @POST("api/REST/{version}/{market}/{language}/news/countNews")
    Single<PostCountNewsResponseDto> countNews(@Path("version") String version,
                                               @Path("market") String country,
                                               @Path("language") String language);

    /**
     * The body is a whole list of DTOs handed to the converter as one value, so an empty list is
     * still sent as the body. The leading slash resolves the path from the host root.
     */
    @POST("/api/REST/{version}/{market}/{language}/{token}/user/setActiveChat/{brand}")
    Single<SetActiveChatResponseDto> setActiveChat(@Path("version") String version,
                                                   @Path("market") String country,
                                                   @Path("language") String language,
                                                   @Path("token") String token,
                                                   @Path("brand") String manufacturer,
                                                   @Body List<SetActiveChatRequestDto> activeChatList);

    /**
     * Scoped by token, brand and car code; the car code is the last segment.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/listOwnedConfigurations/{brand}/{carCode}")
    Single<GetListOwnedConfigurationsResponseDto> getListOwnedConfigurations(@Path("version") String version,
                                                                             @Path("market") String country,
                                                                             @Path("language") String language,
                                                                             @Path("token") String token,
                                                                             @Path("brand") String manufacturer,
                                                                             @Path("carCode") String carCode);

    /**
     * Posts to user/deleteCarImage with a userId segment and photo DTOs. It is distinct from
     * deleteCarImage, which posts to image/deleteCarImage with no user id and different DTO types.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/user/deleteCarImage/{userId}")
    Single<PostDeletePhotoResponseDto> deletePhoto(@Path("version") String version,
                                                   @Path("market") String country,
                                                   @Path("language") String language,
                                                   @Path("token") String token,
                                                   @Path("userId") String userId,
                                                   @Body PostDeletePhotoRequestDto deletePhotoRequestDto);

    /**
     * Token-free, with a leading slash; trims are selected by brand and car code segments.
     */
    @GET("/api/REST/{version}/{market}/{language}/vehicles/getTrims/{brand}/{carCode}")
    Single<GetTrimsResponseDto> getTrims(@Path("version") String version,
                                         @Path("market") String country,
                                         @Path("language") String language,
                                         @Path("brand") String manufacturer,
                                         @Path("carCode") String carCode);

    /**
     * calculate and sendByEmail both take PostFCABankCalculateRequestDto, so the same built
     * request can be posted to either; they differ only in the last segment and the response DTO.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/fcaBank/{brand}/calculate")
    Single<PostFCABankCalculateResponseDto> fcaBankCalculate(@Path("version") String version,
                                                             @Path("market") String country,
                                                             @Path("language") String language,
                                                             @Path("token") String token,
                                                             @Path("brand") String manufacturer,
                                                             @Body PostFCABankCalculateRequestDto body);

    /**
     * Shares the fcaBank prefix with the calculate and send calls, but takes its own request DTO
     * and returns the products response.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/fcaBank/{brand}/loadProductsForVersion")
    Single<PostLoadProductForVersionResponseDto> loadFcaBankProductForVersion(@Path("version") String version,
                                                                              @Path("market") String country,
                                                                              @Path("language") String language,
                                                                              @Path("token") String token,
                                                                              @Path("brand") String manufacturer,
                                                                              @Body PostLoadProductForVersionRequestDto body);

    /**
     * Reuses the calculate request type as its body, so sending by email needs no separate request
     * model; the reply is parsed into PostFCABankSendByMailResponseDto.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/fcaBank/{brand}/sendByEmail")
    Single<PostFCABankSendByMailResponseDto> fcaBankSendByEmail(@Path("version") String version,
                                                                @Path("market") String country,
                                                                @Path("language") String language,
                                                                @Path("token") String token,
                                                                @Path("brand") String manufacturer,
                                                                @Body PostFCABankCalculateRequestDto body);

    /**
     * The carId parameter fills {id}. This is the only GET in the image group, where the update,
     * upload, delete and default calls all POST bodies.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/image/getCarImage/{id}")
    Single<GetCarImageResponseDto> getCarImage(@Path("version") String version,
                                               @Path("market") String country,
                                               @Path("language") String language,
                                               @Path("token") String token,
                                               @Path("id") String carId);

    /**
     * Token-scoped POST; the target image is identified only through the request DTO, since the
     * path has no id segment.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/image/updateCarImage")
    Single<PostUpdateCarImageResponseDto> updateCarImage(@Path("version") String version,
                                                         @Path("market") String country,
                                                         @Path("language") String language,
                                                         @Path("token") String token,
                                                         @Body PostUpdateCarImageRequestDto request);

    /**
     * Same shape as updateCarImage with the uploadCarImage action segment and its own request and
     * response DTOs.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/image/uploadCarImage")
    Single<PostUploadCarImageResponseDto> uploadCarImage(@Path("version") String version,
                                                         @Path("market") String country,
                                                         @Path("language") String language,
                                                         @Path("token") String token,
                                                         @Body PostUploadCarImageRequestDto request);

    /**
     * Shares the image prefix; which image is deleted is carried in the body rather than the path.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/image/deleteCarImage")
    Single<PostDeleteCarImageResponseDto> deleteCarImage(@Path("version") String version,
                                                         @Path("market") String country,
                                                         @Path("language") String language,
                                                         @Path("token") String token,
                                                         @Body PostDeleteCarImageRequestDto request);

    /**
     * Which image becomes the default is carried in the PostSetDefaultCarImageRequestDto body,
     * with no id segment in the path.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/image/setDefaultCarImage")
    Single<PostSetDefaultCarImageResponseDto> setDefaultCarImage(@Path("version") String version,
                                                                 @Path("market") String country,
                                                                 @Path("language") String language,
                                                                 @Path("token") String token,
                                                                 @Body PostSetDefaultCarImageRequestDto request);

    /**
     * Deletion here is a bodiless GET keyed by the vin segment under a token.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/deleteVehicle/{vin}")
    Single<GetDeleteVehicleResponseDto> deleteVehicle(@Path("version") String protocol,
                                                      @Path("market") String country,
                                                      @Path("language") String language,
                                                      @Path("token") String token,
                                                      @Path("vin") String vin);

    /**
     * Token-free. The month is a string segment placed before the action name, and the
     * notification id follows it, so the order is brand, month, action, id.
     */
    @GET("api/REST/{version}/{market}/{language}/notification/{brand}/{month}/getMessageOfContactPlan/{notificationId}")
    Single<GetMessageOfContactPlanResponseDto> getMessageOfContactPlan(@Path("version") String protocol,
                                                                       @Path("market") String country,
                                                                       @Path("language") String language,
                                                                       @Path("brand") String manufacturer,
                                                                       @Path("month") String month,
                                                                       @Path("notificationId") String notificationId);

    /**
     * Uses only the version, brand and an int serviceVersion, with no market, language or token.
     * Example: version V, brand B and serviceVersion 3 give api/REST/V/settings/listSettings/B/3.
     */
    @GET("api/REST/{version}/settings/listSettings/{brand}/{serviceVersion}")
    Single<GetSettingsListSettingsResponseDto> getListSettings(@Path("version") String version,
                                                               @Path("brand") String brand,
                                                               @Path("serviceVersion") int serviceVersion);

    /**
     * Same scope as the bot suggestion calls, with token and car code; the reply is parsed into
     * GetMediaResponseDto.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/bot/getChatMedia/{carCode}")
    Single<GetMediaResponseDto> requestGetMedia(@Path("version") String protocol,
                                                @Path("market") String country,
                                                @Path("language") String language,
                                                @Path("token") String token,
                                                @Path("carCode") String carCode);

    @HTTP(method = "DELETE", path = "api/REST/{version}/{market}/{language}/{token}/dealers/removePreferredDealer/{brand}", hasBody = true)
    Single<PostRemovePreferredDealerResponseDto> requestRemovePreferredDealer(@Path("version") String protocol,
                                                                              @Path("market") String country,
                                                                              @Path("language") String language,
                                                                              @Path("token") String token,
                                                                              @Path("brand") String manufacturer,
                                                                              @Body PostRemovePreferredDealerRequestDto bodyRequest);

    /**
     * The only template with no REST prefix and no placeholders. It returns a raw String, so the
     * Retrofit instance needs a converter able to produce String, and the request DTO must still
     * be serializable.
     */
    @POST("apiauthrequestping")
    Single<String> requestAccessToken(@Body Layer7AccessTokenRequestDto bodyRequest);

    /**
     * Token-free, brand-scoped list of dealer services.
     */
    @GET("api/REST/{version}/{market}/{language}/dealers/getDealersServices/{brand}")
    Single<GetDealersServicesResponseDto> requestDealersServices(@Path("version") String protocol,
                                                                 @Path("market") String country,
                                                                 @Path("language") String language,
                                                                 @Path("brand") String manufacturer);

    /**
     * A bodiless GET with only the token and locale segments as inputs.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/crm/bookOperatorCall")
    Single<GetCrmBookOperatorCallResponseDto> requestGetCrmBookOperatorCall(@Path("version") String protocol,
                                                                            @Path("market") String country,
                                                                            @Path("language") String language,
                                                                            @Path("token") String token);

    /**
     * The absolute URL points at the Firebase Dynamic Links short-link service, so Retrofit
     * ignores the base URL for this call. The key is added as the key query parameter, and a null
     * key makes Retrofit leave that parameter out.
     */
    @POST("https://firebasedynamiclinks.googleapis.com/v1/shortLinks?")
    Single<PostShortLinkResponseDto> shortLinks(@Query("key") String firebaseKey,
                                                @Body PostShortLinkRequestDto body);

    /**
     * The parameter named affiliateCode fills the {brand} segment; the request is token-free, with
     * everything else carried in the body.
     */
    @POST("api/REST/{version}/{market}/{language}/webCallBack/createWebCallBack/{brand}")
    Single<PostCreateWebCallBackResponseDto> createWebCallBack(@Path("version") String version,
                                                               @Path("market") String country,
                                                               @Path("language") String language,
                                                               @Path("brand") String affiliateCode,
                                                               @Body PostCreateWebCallBackRequestDto body);

    /**
     * Unlike changePassword, this path carries a brand segment after the action, and the body has
     * its own request DTO.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/user/resetPassword/{brand}")
    Single<PostResetPasswordResponseDto> resetPassword(@Path("version") String protocol,
                                                       @Path("market") String country,
                                                       @Path("language") String language,
                                                       @Path("token") String token,
                                                       @Path("brand") String manufacturer,
                                                       @Body PostResetPasswordRequestDto body);

    /**
     * The userId fills the last segment, and the photo data travels in the
     * PostUploadPhotoRequestDto body.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/user/uploadPhoto/{userId}")
    Single<PostUploadPhotoResponseDto> uploadPhoto(@Path("version") String protocol,
                                                   @Path("market") String country,
                                                   @Path("language") String language,
                                                   @Path("token") String token,
                                                   @Path("userId") String userId,
                                                   @Body PostUploadPhotoRequestDto body);

    /**
     * Token-scoped POST; the user data to store travels only in the SaveUserDataRequestDto body.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/user/saveUser")
    Single<PostSaveUserResponseDto> saveUser(@Path("version") String protocol,
                                             @Path("market") String country,
                                             @Path("language") String language,
                                             @Path("token") String token,
                                             @Body SaveUserDataRequestDto body);

    /**
     * Uses its own path, removeAndSavePreferredDealer, with separate request and response DTOs, so
     * it shares no body type with the individual save and remove calls.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/dealers/removeAndSavePreferredDealer/{brand}")
    Single<PostRemoveAndAddDealerResponseDto> removeAndAddDealer(@Path("version") String protocol,
                                                                 @Path("market") String country,
                                                                 @Path("language") String language,
                                                                 @Path("token") String token,
                                                                 @Path("brand") String manufacturer,
                                                                 @Body PostAddAndRemoveDealerRequestDto body);

    /**
     * A bodiless GET that sends the token only as a path segment; its reply is parsed into the
     * same DTO as requestAuthenticationToken.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/authentication/verifyToken")
    Single<AuthenticationTokenResponseDto> verifyAuthenticationToken(@Path("version") String version,
                                                                     @Path("market") String country,
                                                                     @Path("language") String lang,
                                                                     @Path("token") String token);

    /**
     * The locale parameter is named lang here but still fills {language}; the social profile data
     * goes in the body.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/user/bindSocialProfile")
    Single<PostBindSocialResponseDto> bindSocial(@Path("version") String version,
                                                 @Path("market") String country,
                                                 @Path("language") String lang,
                                                 @Path("token") String token,
                                                 @Body PostBindSocialRequestDto body);

    /**
     * Reads the wishlist for the brand under a token; insertItem and removeItem below share this
     * prefix.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/wishlist/{brand}/getItems")
    Single<GetWishListResponseDto> getWishList(@Path("version") String version,
                                               @Path("market") String country,
                                               @Path("language") String lang,
                                               @Path("token") String token,
                                               @Path("brand") String brandId);

    /**
     * Same prefix as getWishList with insertItem as the action; the item to add is carried in the
     * body.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/wishlist/{brand}/insertItem")
    Single<AddWishListItemToConfigurationResponseDto> addToWishListItemToConfiguration(@Path("version") String version,
                                                                                       @Path("market") String country,
                                                                                       @Path("language") String lang,
                                                                                       @Path("token") String token,
                                                                                       @Path("brand") String brandId,
                                                                                       @Body PostAddWishListItemToConfigurationRequestDto body);

    @GET("api/REST/{version}/{market}/{language}/{token}/wishlist/{brand}/{itemId}/removeItem")
    Single<RemoveWishlistItemResponseDto> removeWishListItem(@Path("version") String version,
                                                             @Path("market") String country,
                                                             @Path("language") String lang,
                                                             @Path("token") String token,
                                                             @Path("brand") String brandId,
                                                             @Path("itemId") String itemId);

    /**
     * The template ends with a slash after the car code, so the path is sent as
     * .../getConversations/U/C/ with the trailing slash kept.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/bot/getConversations/{userId}/{carCode}/")
    Single<GetChatBotConversationsResponseDto> requestGetConversations(@Path("version") String version,
                                                                       @Path("market") String country,
                                                                       @Path("language") String lang,
                                                                       @Path("token") String token,
                                                                       @Path("userId") String userId,
                                                                       @Path("carCode") String carCode);

    /**
     * Unlike getConversations, the conversation selection travels in the body of a POST rather
     * than in path segments.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/bot/getConversationMessages")
    Single<PostChatBotConversationMessagesResponseDto> requestGetConversationMessages(@Path("version") String version,
                                                                                     @Path("market") String country,
                                                                                     @Path("language") String lang,
                                                                                     @Path("token") String token,
                                                                                     @Body PostChatBotConversationMessagesRequestDto body);

    /**
     * Scoped by manufacturer, whereas restorePreviousConfiguration takes only the token, so the
     * two calls do not share an identical set of inputs.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/getPreviousConfiguration/{manufacturer}")
    Single<GetPreviousConfigurationDto> getPreviousConfiguration(@Path("version") String version,
                                                                 @Path("market") String country,
                                                                 @Path("language") String lang,
                                                                 @Path("token") String token,
                                                                 @Path("manufacturer") String manufacturer);

    /**
     * Leading slash, so the path resolves from the host root; the request is token- and
     * brand-scoped.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/settings/getCustomerInfo/{brand}")
    Single<GetCustomerInfoResponseDto> getCustomerInfo(@Path("version") String version,
                                                       @Path("market") String country,
                                                       @Path("language") String lang,
                                                       @Path("token") String token,
                                                       @Path("brand") String brand);

    /**
     * alsoPartials is a boxed Boolean query parameter. A null value omits it entirely, while TRUE
     * appends ?alsoPartials=true and FALSE appends ?alsoPartials=false, so the caller has three
     * distinct requests available.
     */
    @GET("/api/REST/{version}/{market}/{language}/{token}/settings/getOwnedVehicles/{brand}")
    Single<GetOwnedVehiclesResponseDto> getOwnedVehicles(@Path("version") String version,
                                                         @Path("market") String country,
                                                         @Path("language") String lang,
                                                         @Path("token") String token,
                                                         @Path("brand") String brand,
                                                         @Query("alsoPartials") Boolean partials);

    @POST("api/REST/{version}/{market}/{language}/{token}/vehicles/deleteConfiguration/{manufacturer}/{configurationId}")
    Single<PostSetCurrentConfigurationResponseDto> deleteConfiguration(@Path("version") String version,
                                                                       @Path("market") String country,
                                                                       @Path("language") String lang,
                                                                       @Path("token") String token,
                                                                       @Path("manufacturer") String manufacturer,
                                                                       @Path("configurationId") String configurationId);

    /**
     * The path uses the singular vehicle segment and ends with a slash, unlike the vehicles
     * segment in the other templates; both are sent exactly as written.
     */
    @POST("api/REST/{version}/{market}/{language}/{token}/vehicle/updateVehicle/")
    Single<PostUpdateVehicleResponseDto> updateVehicle(@Path("version") String version,
                                                       @Path("market") String country,
                                                       @Path("language") String lang,
                                                       @Path("token") String token,
                                                       @Body PostUpdateVehicleRequestDto body);

    /**
     * Token-free. Version, market and language are the only path inputs, and all other data
     * travels in the body.
     */
    @POST("api/REST/{version}/{market}/{language}/vehicles/setNotification")
    Single<PostVehiclesSetNotificationResponseDto> setVehiclesNotification(@Path("version") String version,
                                                                           @Path("market") String country,
                                                                           @Path("language") String lang,
                                                                           @Body PostVehiclesSetNotificationRequestDto body);

    /**
     * Two-id form of getUrlToShare: brand B and model M give .../getUrlToShare/B/M. The same
     * action name with three ids is the method below.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/getUrlToShare/{brand}/{modelCode}")
    Single<GetUrlToShareResponseDto> getUrlRedirectToConfigurator(@Path("version") String version,
                                                                  @Path("market") String country,
                                                                  @Path("language") String lang,
                                                                  @Path("token") String token,
                                                                  @Path("brand") String brandId,
                                                                  @Path("modelCode") String modelCode);

    /**
     * Puts the configuration id between brand and model code. Example: brand B, config C and model
     * M give .../getUrlToShare/B/C/M, one segment longer than getUrlRedirectToConfigurator.
     */
    @GET("api/REST/{version}/{market}/{language}/{token}/vehicles/getUrlToShare/{brand}/{configId}/{modelCode}")
    Single<GetUrlToShareResponseDto> getUrlToShare(@Path("version") String version,
                                                   @Path("market") String country,
                                                   @Path("language") String lang,
                                                   @Path("token") String token,
                                                   @Path("brand") String brandId,
                                                   @Path("configId") String configId,
                                                   @Path("modelCode") String modelCode);

}
