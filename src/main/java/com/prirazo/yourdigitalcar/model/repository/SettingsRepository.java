/*
 * Keeps the user's country and language choices and per-model notification switches, and fetches
 * the settings and model lists from the network. Country and language selections are stored as
 * JSON strings in KeyValuePrefs. They are cached in fields after the first successful read or
 * after a save, so later reads skip parsing. The id getters fall back from the JSON selection to
 * older plain-string keys and then to English defaults. getLocaleCode, the country and language
 * checks and the map position all build on those getters, while getSettingsData joins the settings
 * list with the model list into one result.
 */
package com.prirazo.yourdigitalcar.model.repository;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.prirazo.yourdigitalcar.BuildConfig;
import com.prirazo.yourdigitalcar.constants.C;
import com.prirazo.yourdigitalcar.model.local.settings.CarNotificationFilter;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetSettingsListSettingsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.SettingsDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostVehiclesSetNotificationRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostVehiclesSetNotificationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsLanguageSelectionModeView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class SettingsRepository {

    private static SettingsRepository instance;
    /**
     * Caches the parsed country selection. While it is null, because nothing is stored or parsing
     * failed, getCountrySelection tries the preferences again on every call.
     */
    private SettingsCountrySelectionModeView countrySelection;
    private SettingsLanguageSelectionModeView languageSelection;
    private final String privacyText;
    private final String termsText;

    private SettingsRepository() {
        privacyText = "Privacy text";
        termsText = "Terms text";
    }

    /**
     * Synchronized so that concurrent first calls share one instance and therefore one cache.
     */
    public static synchronized SettingsRepository getInstance() {
        if (instance == null) {
            instance = new SettingsRepository();
        }
        return instance;
    }

    /**
     * Sends the enabled flag for one model code to the server. Unlike setNotificationEnabled, it
     * stores nothing locally.
     */
    public Observable<PostVehiclesSetNotificationResponseDto> setVehicleNotification(String modelCode, boolean enable) {
        PostVehiclesSetNotificationRequestDto request = new PostVehiclesSetNotificationRequestDto();
        request.setModel(modelCode);
        request.setEnabled(enable);
        return NetworkProvider.getInstance().setVehiclesNotification(request)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public SettingsCountrySelectionModeView getCountrySelection() {
        if (null != countrySelection) {
            return countrySelection;
        }

        // A parse failure is only logged and the method returns null. The cache stays empty, so
        // the next call retries.
        try {
            String json = KeyValuePrefs.getString("json_country", null);
            // A missing or empty preference value also leads to null.
            if (!TextUtils.isEmpty(json)) {
                countrySelection = JsonMapperManager.objectMapper.readValue(json, SettingsCountrySelectionModeView.class);
                return countrySelection;
            }
        } catch (IOException e) {
            Logger.d(e);
        }

        return null;
    }

    /**
     * Falls back to C.DEFAULT_BOUNDS when no selection is stored or the stored selection has no
     * bounds.
     */
    public LatLngBounds getCountryBounds() {
        SettingsCountrySelectionModeView selection = getCountrySelection();
        if (null != selection && null != selection.getBounds()) {
            return selection.getBounds();
        }

        return C.DEFAULT_BOUNDS;
    }


    public String getCountryId() {
        SettingSelectionModelView selection = getCountrySelection();
        if (null != selection) {
            return selection.getId();
        }

        // if no value is found in key value pair, try to get the old one, for backward compatibility
        String countryId = KeyValuePrefs.getString("string_country", null);
        if (null != countryId) {
            Logger.d("retrieved back compatibility countryId: %s", countryId);
            return countryId;
        }

        // Returned when neither the JSON selection nor the older key holds a country.
        return "en";
    }

    public SettingsLanguageSelectionModeView getLanguageSelection() {
        if (null != languageSelection) {
            return languageSelection;
        }

        try {
            String json = KeyValuePrefs.getString("json_language", null);
            if (!TextUtils.isEmpty(json)) {
                languageSelection = JsonMapperManager.objectMapper.readValue(json, SettingsLanguageSelectionModeView.class);
                return languageSelection;
            }
        } catch (IOException e) {
            Logger.d(e);
        }

        return null;
    }

    public String getLanguageId() {
        SettingSelectionModelView selection = getLanguageSelection();
        if (null != selection) {
            return selection.getId();
        }

        // if no value is found in key value pair, try to get the old one, for backward compatibility
        String languageId = KeyValuePrefs.getString("string_language", null);
        if (null != languageId) {
            Logger.d("retrieved back compatibility languageId: %s", languageId);
            return languageId;
        }

        // Locale.ENGLISH.getLanguage() gives "en", which is used when no language is stored in
        // either form.
        return Locale.ENGLISH.getLanguage();
    }

    public String getLocaleCode() {
        // Joins the language id and the upper-cased country id. For example, language "it" and
        // country "it" give "it_IT". With nothing stored, both defaults apply and the result is
        // "en_EN".
        return getInstance().getLanguageId() + "_" + getInstance().getCountryId().toUpperCase();
    }

    public Observable<GetSettingsListSettingsResponseDto> getSettingsList() {
        return NetworkProvider.getInstance().getSettingsList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks VehicleRepository for the models with includeObd set to true.
     */
    public Observable<GetModelsResponseDto> getModels() {
        return VehicleRepository.getInstance()
                .getModels(true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The country checks compare the stored or default country id, ignoring case, with the
     * Locale's country code. For France that code is "FR", so both "fr" and "FR" match.
     */
    public boolean isFrance() {
        return getCountryId().equalsIgnoreCase(Locale.FRANCE.getCountry());
    }

    /**
     * The language checks compare the language id, ignoring case, with the Locale's language code,
     * for example "fr" for French and "de" for German.
     */
    public boolean isFrench() {
        return getLanguageId().equalsIgnoreCase(Locale.FRENCH.getLanguage());
    }

    public boolean isGermany() {
        return getCountryId().equalsIgnoreCase(Locale.GERMANY.getCountry());
    }

    public boolean isGerman() {
        return getLanguageId().equalsIgnoreCase(Locale.GERMAN.getLanguage());
    }

    public boolean isItaly() {
        return getCountryId().equalsIgnoreCase(Locale.ITALY.getCountry());
    }

    /**
     * Zips the settings list with the model list. When setVehiclesToNotify is false, an empty
     * GetModelsResponseDto takes the second slot, so the result carries an empty filter list. zip
     * waits for one item from each source, and an error from either fails the result.
     */
    public Observable<SettingsDataResponseDto> getSettingsData(boolean setVehiclesToNotify) {
        return Observable.zip(getSettingsList(),
                setVehiclesToNotify ? getModels() : Observable.just(new GetModelsResponseDto()),
                new BiFunction<GetSettingsListSettingsResponseDto, GetModelsResponseDto, SettingsDataResponseDto>() {
                    @Override
                    public SettingsDataResponseDto apply(GetSettingsListSettingsResponseDto responseDto, GetModelsResponseDto model) throws Exception {

                        SettingsDataResponseDto settingsDataResponseDto = new SettingsDataResponseDto();
                        settingsDataResponseDto.setSettingsListSettingsResponseDto(responseDto);
                        List<CarNotificationFilter> carNotificationFilterList = new ArrayList<>();

                        // Only models marked digital become filters. Each one carries its
                        // description, its generic code and the locally stored switch, which reads
                        // as enabled when nothing is stored.
                        if (null != model.getModelList()) {
                            for (GetModelsModelResponseDto modelResponseDto : model.getModelList()) {
                                if (modelResponseDto.isDigital()) {
                                    carNotificationFilterList.add(new CarNotificationFilter(modelResponseDto.getDescription(),
                                            modelResponseDto.getGenericCode(),
                                            isNotificationEnabled(modelResponseDto.getGenericCode())));
                                }
                            }
                        }

                        settingsDataResponseDto.setCarNotificationFilterList(carNotificationFilterList);
                        return settingsDataResponseDto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the preference key for one model's switch. For example, car id "ABC" gives
     * "car_notification_filter_ABC".
     */
    private String filterKey(String carId) {
        return "car_notification_filter_" + carId;
    }

    /**
     * Writes both selections as JSON and stores null for a null selection. The cache fields are
     * updated only after both writes succeed. On a serialisation error, the error is logged and
     * the callback receives onError.
     */
    public void saveSelections(SettingsCountrySelectionModeView countrySelection,
                               SettingsLanguageSelectionModeView languageSelection,
                               ISettingsRepositoryCallback callback) {
        try {
            String countryJson = null != countrySelection ? JsonMapperManager.objectMapper.writeValueAsString(countrySelection) : null;
            KeyValuePrefs.putString("json_country", countryJson);
            String languageJson = null != languageSelection ? JsonMapperManager.objectMapper.writeValueAsString(languageSelection) : null;
            KeyValuePrefs.putString("json_language", languageJson);
            this.countrySelection = countrySelection;
            this.languageSelection = languageSelection;
            if (null != callback) {
                callback.onSuccess();
            }
        } catch (JsonProcessingException e) {
            Logger.d(e);
            if (null != callback) {
                callback.onError();
            }
        }
    }

    /**
     * Works like saveSelections but for the language alone. The stored and cached country
     * selection is left untouched.
     */
    public void saveLanguage(SettingsLanguageSelectionModeView languageSelection, ISettingsRepositoryCallback callback) {
        try {
            String languageJson = null != languageSelection ? JsonMapperManager.objectMapper.writeValueAsString(languageSelection) : null;
            KeyValuePrefs.putString("json_language", languageJson);
            this.languageSelection = languageSelection;
            if (null != callback) {
                callback.onSuccess();
            }
        } catch (JsonProcessingException e) {
            Logger.d(e);
            if (null != callback) {
                callback.onError();
            }
        }
    }

    /**
     * Stores each filter's switch locally, in list order, and then reports success. Nothing in
     * this path calls onError.
     */
    public void saveNotificationFilters(List<CarNotificationFilter> newNotificationFilters, ISettingsRepositoryCallback listener) {
        for (CarNotificationFilter notificationFilter : newNotificationFilters) {
            setNotificationEnabled(notificationFilter.getCarId(), notificationFilter.isEnabled());
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * A key that was never written reads as enabled, so models the user never toggled count as
     * switched on.
     */
    public boolean isNotificationEnabled(String filter) {
        return KeyValuePrefs.getBoolean(filterKey(filter), true);
    }

    public void setNotificationEnabled(String carId, boolean enabled) {
        KeyValuePrefs.putBoolean(filterKey(carId), enabled);
    }

    /**
     * The middle of the selected country's map area (the default area when there is none).
     */
    public LatLng getDefaultMapPosition() {
        return getCountryBounds().getCenter();
    }

    // The settings list carries no per-market switches for these parts, so they stay fixed.

    public boolean isAllContentEnabled() {
        return true;
    }

    public boolean isPromoEnabled() {
        return true;
    }

    public boolean isNewsEnabled() {
        return true;
    }

    public boolean isNewsOnly() {
        return false;
    }

    public boolean isPromoAndNewsHidden() {
        return false;
    }

    public boolean isFinancialTotalsHidden() {
        return false;
    }

    public boolean isTanDisabled() {
        return false;
    }

    public boolean isRightTextButtonShown() {
        return true;
    }

    public boolean isRightTextButtonForced() {
        return false;
    }

    public boolean isSocialDisclaimerRequired() {
        return true;
    }

    public boolean isPhonePrivacyEnabled() {
        return true;
    }

    /**
     * Follows the build type and is true only in debug builds.
     */
    public boolean isTestingEnabled() {
        return BuildConfig.DEBUG;
    }

    public String getPrivacyText() {
        return "Privacy text";
    }

    public String getTermsText() {
        return "Terms text";
    }


    /**
     * Callback for the save methods. onError carries no detail, because the cause is only logged.
     */
    public interface ISettingsRepositoryCallback {
        void onSuccess();

        void onError();
    }

}
