/*
 * Pairs the settings-list response with a list of car notification filters. It has no Jackson
 * annotations, and each part is set through its own setter. Either part stays null if it is never
 * set, and toString prints it as null.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.settings;

import com.prirazo.yourdigitalcar.model.local.settings.CarNotificationFilter;

import java.util.List;

/// <summary>
/// Settings Data Response DTO class.
/// </summary>
public class SettingsDataResponseDto {

    /**
     * Holds the whole settings response envelope, not just its data object, so callers read the
     * markets through getData().getMarkets().
     */
    private GetSettingsListSettingsResponseDto settingsListSettingsResponseDto;

    /**
     * A list of local model objects rather than network DTOs, kept alongside the response.
     */
    private List<CarNotificationFilter> carNotificationFilterList;

    public List<CarNotificationFilter> getCarNotificationFilterList() {
        return carNotificationFilterList;
    }

    public GetSettingsListSettingsResponseDto getSettingsListSettingsResponseDto() {
        return settingsListSettingsResponseDto;
    }

    public void setCarNotificationFilterList(List<CarNotificationFilter> carNotificationFilterList) {
        this.carNotificationFilterList = carNotificationFilterList;
    }

    public void setSettingsListSettingsResponseDto(GetSettingsListSettingsResponseDto settingsListSettingsResponseDto) {
        this.settingsListSettingsResponseDto = settingsListSettingsResponseDto;
    }

    @Override
    public String toString() {
        return "SettingsDataResponseDto{" +
                "settingsListSettingsResponseDto=" + settingsListSettingsResponseDto +
                ", carNotificationFilterList=" + carNotificationFilterList +
                '}';
    }
}
