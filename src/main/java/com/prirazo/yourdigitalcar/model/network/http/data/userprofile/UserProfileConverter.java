/*
 * Static helpers that translate user-profile data between screen models and network DTOs in both
 * directions. A profile edited on screen becomes a save request. A user-data response, or the user
 * inside an authentication token, becomes a UserProfileModelView. Recall campaigns joined with
 * owned vehicles become RecallModelViews, and a RecallModelView becomes a RecallDto. Birth dates
 * are held in slash format on screen and ISO format on the wire, with DateUtils converting between
 * them. Country and district DTO lists become plain label lists. The class keeps no state, so the
 * helpers can be called in any order.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.userprofile;

import android.content.Context;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignResponseDataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.campaign.GetRecallCampaignsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.common.CountryDto;
import com.prirazo.yourdigitalcar.model.network.http.data.common.DistrictDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehicleItemResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.GetUserDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.UserDataInfoDto;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserProfileConverter {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private UserProfileConverter() {
        /* Do nothing */
    }

    /**
     * Copies each screen field into a new UserDataInfoDto, renaming where the two sides differ:
     * name to firstName, taxCode to fiscalCode, postCode to zipCode, county to province, telephone
     * to phone1 and mobile to mobilePhone1. The DTO is then wrapped in the request.
     */
    public static SaveUserDataRequestDto convertToUserDataRequestDto(UserProfileModelView userProfileModelView) {
        SaveUserDataRequestDto responseDto = new SaveUserDataRequestDto();
        UserDataInfoDto infoDto = new UserDataInfoDto();

        infoDto.setFirstName(userProfileModelView.getName());
        infoDto.setLastName(userProfileModelView.getLastName());
        infoDto.setEmail(userProfileModelView.getMail());
        infoDto.setFiscalCode(userProfileModelView.getTaxCode());
        infoDto.setVatNumber(userProfileModelView.getVatNumber());

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the request birthdate
        // unset. Otherwise the slash-format date is parsed and re-emitted in ISO format.
        if (!TextUtils.isEmpty(userProfileModelView.getBirthDate())) {
            Date date = DateUtils.parseDate(userProfileModelView.getBirthDate(), DateUtils.slashDateFormat);
            infoDto.setBirthdate(DateUtils.formatIsoDate(date));
        }

        infoDto.setCityOfBirth(userProfileModelView.getBirthPlace());
        infoDto.setGender(userProfileModelView.getGender());
        infoDto.setAddress(userProfileModelView.getAddress());
        infoDto.setZipCode(userProfileModelView.getPostCode());
        infoDto.setCity(userProfileModelView.getCity());
        infoDto.setProvince(userProfileModelView.getCounty());
        infoDto.setCountry(userProfileModelView.getCountry());
        infoDto.setCountryCode(userProfileModelView.getCountryCode());
        infoDto.setPhone1(userProfileModelView.getTelephone());
        infoDto.setMobilePhone1(userProfileModelView.getMobile());
        infoDto.setCompanyName(userProfileModelView.getCompanyName());

        infoDto.setSocialId(userProfileModelView.getSocialId());
        infoDto.setSocialProvider(userProfileModelView.getSocialProvider());

        // Privacy1 to privacy6 map by position to marketing, profiling, data sharing, app
        // geolocation, app profiling and app push notification. getUserProfileModelView(Context,
        // ...) reads them back in the same order, so changing the order on one side only would
        // swap the user's consents.
        infoDto.setFlagPrivacyMarketing(userProfileModelView.isPrivacy1());
        infoDto.setFlagPrivacyProfiling(userProfileModelView.isPrivacy2());
        infoDto.setFlagPrivacyDataSharing(userProfileModelView.isPrivacy3());
        infoDto.setFlagPrivacyDataAppGeolocation(userProfileModelView.isPrivacy4());
        infoDto.setFlagPrivacyDataAppProfiling(userProfileModelView.isPrivacy5());
        infoDto.setFlagPrivacyDataAppPushNotification(userProfileModelView.isPrivacy6());

        responseDto.setUserInfo(infoDto);
        // The completeProfile flag comes from the view model's isCompleteRequired.
        responseDto.setCompleteProfile(userProfileModelView.isCompleteRequired());

        return responseDto;
    }


    /**
     * Scans the owned vehicles in order and returns the model of the first one whose VIN equals
     * recallVin, ignoring case, so "abc1" matches "ABC1". It returns null when the response, its
     * data or its vehicle list is null, when recallVin is null or empty, or when nothing matches.
     * A vehicle with a null VIN simply never matches, because recallVin is the receiver of
     * equalsIgnoreCase.
     */
    private static String findModelNameByVin(String recallVin, GetOwnedVehiclesResponseDto ownedVehiclesResponseDto) {
        if (ownedVehiclesResponseDto != null && ownedVehiclesResponseDto.getData() != null && ownedVehiclesResponseDto.getData().getOwnedVehicle() != null && !TextUtils.isEmpty(recallVin)) {
            for (GetOwnedVehicleItemResponseDto car : ownedVehiclesResponseDto.getData().getOwnedVehicle()) {
                if (recallVin.equalsIgnoreCase(car.getVin())) {
                    return car.getModel();
                }
            }
        }
        return null;
    }


    /**
     * A null input gives null rather than an empty list. Otherwise it returns the labels in input
     * order, one per country.
     */
    public static List<String> getCountries(List<CountryDto> countriesDtoList) {
        if (countriesDtoList == null) {
            return null;
        }
        List<String> listapaesi = new ArrayList<>();
        for (CountryDto country : countriesDtoList) {
            listapaesi.add(country.getLabel());
        }
        return listapaesi;
    }

    /**
     * Same contract as getCountries: null in gives null out, and otherwise one label per district
     * in input order.
     */
    public static List<String> getDistricties(List<DistrictDto> districtyDtoList) {
        if (districtyDtoList == null) {
            return null;
        }
        List<String> listaProvince = new ArrayList<>();
        for (DistrictDto district : districtyDtoList) {
            listaProvince.add(district.getLabel());
        }
        return listaProvince;
    }

    /**
     * Returns null for a null view model. Otherwise it copies the recall fields one by one into a
     * new RecallDto.
     */
    public static RecallDto getRecallDto(RecallModelView recallModelView) {
        RecallDto recallDto = null;
        if (recallModelView != null) {
            recallDto = new RecallDto();
            recallDto.setTitle(recallModelView.getTitle());
            recallDto.setProblem(recallModelView.getProblem());
            recallDto.setOperation(recallModelView.getOperation());
            recallDto.setComponent(recallModelView.getComponent());
            recallDto.setLongDescription(recallModelView.getLongDescription());
            recallDto.setShortDescription(recallModelView.getCarName());
            recallDto.setCode(recallModelView.getCode());
            recallDto.setRecall(recallModelView.isRecall());

        }
        return recallDto;
    }

    /**
     * recallCampaignsResponseDto must not be null, since its data is read straight away. The
     * method builds one RecallModelView per campaign entry, keeping the input order.
     */
    public static List<RecallModelView> getRecallModelViews(GetRecallCampaignsResponseDto recallCampaignsResponseDto, GetOwnedVehiclesResponseDto ownedVehiclesResponseDto) {

        if (recallCampaignsResponseDto.getData() == null) {
            return null;
        }

        List<RecallModelView> recallModelViewList = null;

        List<GetRecallCampaignResponseDataDto> recalls = recallCampaignsResponseDto.getData();
        // An empty campaign list also yields null, never an empty list, so callers must treat null
        // as "no recalls".
        if (recalls != null && recalls.size() > 0) {
            recallModelViewList = new ArrayList<>();
            for (GetRecallCampaignResponseDataDto recall : recalls) {
                RecallModelView recallModelView = new RecallModelView();
                recallModelView.setVin(recall.getVin());
                // The car name is looked up only when vehicles are supplied; otherwise it keeps
                // the view model's default. Each recall rescans the vehicle list, so the work
                // grows as recalls times vehicles.
                if (ownedVehiclesResponseDto != null) {
                    recallModelView.setCarName(findModelNameByVin(recall.getVin(), ownedVehiclesResponseDto));
                }
                recallModelView.setIsRecall(recall.isRecall());
                // Only VIN, car name, recall flag, title (from the campaign name) and long
                // description (from the offer description) are set. Problem, operation, component
                // and code stay at their defaults.
                recallModelView.setTitle(recall.getName());
                recallModelView.setLongDescription(recall.getOfferDescription());
                recallModelViewList.add(recallModelView);
            }
        }

        return recallModelViewList;
    }


    /**
     * Returns null only when userData is null. If the response has no user info, it returns an
     * empty view model instead. The Context is used only for the country label lookup.
     */
    public static UserProfileModelView getUserProfileModelView(Context context, GetUserDataResponseDto userData) {
        if (userData == null) {
            return null;
        }

        UserProfileModelView userProfileModelView = new UserProfileModelView();

        if (userData.getUserInfo() != null) {
            userProfileModelView.setName(userData.getUserInfo().getFirstName());
            userProfileModelView.setLastName(userData.getUserInfo().getLastName());

            userProfileModelView.setTaxCode(userData.getUserInfo().getFiscalCode());
            userProfileModelView.setVatNumber(userData.getUserInfo().getVatNumber());

            // A missing birthdate becomes "" rather than null. convertToUserDataRequestDto skips
            // an empty date, so saving the profile again leaves the birthdate unset.
            if (userData.getUserInfo().getBirthdate() != null) {
                Date date = DateUtils.parseDate(userData.getUserInfo().getBirthdate(), DateUtils.isoDateFormat);
                userProfileModelView.setBirthDate(DateUtils.formatSlashDate(date));
            } else {
                userProfileModelView.setBirthDate("");
            }

            userProfileModelView.setBirthPlace(userData.getUserInfo().getCityOfBirth());

            userProfileModelView.setGender(userData.getUserInfo().getGender());

            userProfileModelView.setAddress(userData.getUserInfo().getAddress());
            userProfileModelView.setPostCode(userData.getUserInfo().getZipCode());
            userProfileModelView.setCity(userData.getUserInfo().getCity());
            userProfileModelView.setCounty(userData.getUserInfo().getProvince());

            userProfileModelView.setSocialId(userData.getUserInfo().getSocialId());
            userProfileModelView.setSocialProvider(userData.getUserInfo().getSocialProvider());

            // The displayed country is the label the repository finds for the country code. The
            // code itself is stored as well, so it can be sent back unchanged on save.
            String country = UserProfileRepository.getInstance().getCountryLabel(context, userData.getUserInfo().getCountryCode());
            userProfileModelView.setCountry(country);
            userProfileModelView.setCountryCode(userData.getUserInfo().getCountryCode());
            userProfileModelView.setTelephone(userData.getUserInfo().getPhone1());
            userProfileModelView.setMail(userData.getUserInfo().getEmail());
            userProfileModelView.setMobile(userData.getUserInfo().getMobilePhone1());
            userProfileModelView.setFcaId(userData.getUserInfo().getFcaId());

            userProfileModelView.setCompanyName(userData.getUserInfo().getCompanyName());

            userProfileModelView.setPrivacy1(userData.getUserInfo().isFlagPrivacyMarketing());
            userProfileModelView.setPrivacy2(userData.getUserInfo().isFlagPrivacyProfiling());
            userProfileModelView.setPrivacy3(userData.getUserInfo().isFlagPrivacyDataSharing());
            userProfileModelView.setPrivacy4(userData.getUserInfo().isFlagPrivacyDataAppGeolocation());
            userProfileModelView.setPrivacy5(userData.getUserInfo().isFlagPrivacyDataAppProfiling());
            userProfileModelView.setPrivacy6(userData.getUserInfo().isFlagPrivacyDataAppPushNotification());
        }
        return userProfileModelView;
    }

	/**
	 * Maps the user carried by an authentication token the same way, with three differences. The
	 * country is copied as sent, so no Context or repository lookup is needed. The country code is
	 * not set. The six privacy flags keep the view model's defaults.
	 */
	public static UserProfileModelView getUserProfileModelView(AuthenticationTokenResponseUserDto userDto) {
        if (userDto == null) {
            return null;
        }

        UserProfileModelView userProfileModelView = new UserProfileModelView();

        userProfileModelView.setName(userDto.getFirstName());
        userProfileModelView.setLastName(userDto.getLastName());

        userProfileModelView.setTaxCode(userDto.getFiscalCode());
        userProfileModelView.setVatNumber(userDto.getVatNumber());

        if (userDto.getBirthdate() != null) {
            Date date = DateUtils.parseDate(userDto.getBirthdate(), DateUtils.isoDateFormat);
            userProfileModelView.setBirthDate(DateUtils.formatSlashDate(date));
        } else {
            userProfileModelView.setBirthDate("");
        }

        userProfileModelView.setBirthPlace(userDto.getCityOfBirth());

        userProfileModelView.setGender(userDto.getGender());

        userProfileModelView.setAddress(userDto.getAddress());
        userProfileModelView.setPostCode(userDto.getZipCode());
        userProfileModelView.setCity(userDto.getCity());
        userProfileModelView.setCounty(userDto.getProvince());

        userProfileModelView.setSocialId(userDto.getSocialId());
        userProfileModelView.setSocialProvider(userDto.getSocialProvider());

        userProfileModelView.setCountry(userDto.getCountry());
        userProfileModelView.setTelephone(userDto.getPhone1());
        userProfileModelView.setMail(userDto.getEmail());
        userProfileModelView.setMobile(userDto.getMobilePhone1());
        userProfileModelView.setFcaId(userDto.getFcaId());

        userProfileModelView.setCompanyName(userDto.getCompanyName());

		return userProfileModelView;

	}
}
