/*
 * Mutable holder for profile editing data: a UserProfileModelView plus lists of district names,
 * country names and CountryDto entries, each read and written through plain accessors. No list is
 * kept in step with another, so callers that need the country names to match the CountryDto
 * entries must set both lists together.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.model.network.http.data.common.CountryDto;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class EditProfileViewModel implements IMVPViewModel {

    private UserProfileModelView mUserProfileModelView;
    private List<String> districts;
    private List<String> countries;
    private List<CountryDto> countryDtoList;

    public UserProfileModelView getUserProfileModelView() {
        return mUserProfileModelView;
    }

    public void setUserProfileModelView(UserProfileModelView userProfileModelView) {
        mUserProfileModelView = userProfileModelView;
    }

    public List<String> getDistricts() {
        return districts;
    }

    public void setDistricts(List<String> districts) {
        this.districts = districts;
    }

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public List<CountryDto> getCountryDtoList() {
        return countryDtoList;
    }

    public void setCountryDtoList(List<CountryDto> countryDtoList) {
        this.countryDtoList = countryDtoList;
    }

    /**
     * Second accessor pair for the same field as getUserProfileModelView and
     * setUserProfileModelView, so a write through either pair is seen by both.
     */
    public UserProfileModelView getmUserProfileModelView() {
        return mUserProfileModelView;
    }

    public void setmUserProfileModelView(UserProfileModelView mUserProfileModelView) {
        this.mUserProfileModelView = mUserProfileModelView;
    }
}
