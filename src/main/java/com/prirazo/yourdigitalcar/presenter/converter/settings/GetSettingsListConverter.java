/*
 * Turns a settings-list response into country and language selection view models for the settings
 * screen. toSettingSelectionList walks the response markets and skips disabled ones. For each
 * enabled market it builds a country entry whose flag, map bounds and nested language list come
 * from the static flag table and the private helpers. toLanguageSelectionList lists a market's
 * supported languages first and then its other languages, and only the latter get true as the
 * first boolean. Everything is static and the class cannot be instantiated.
 */
package com.prirazo.yourdigitalcar.presenter.converter.settings;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.abstracts.GetSettingsListResponseLanguageDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.CountryCooDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetSettingsListSettingsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.settings.GetSettingsListSettingsResponseMarketDto;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsLanguageSelectionModeView;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public final class GetSettingsListConverter {

    /**
     * Flag drawables keyed by two-letter code, filled once in the static block. It is looked up
     * with both market ids and language ids, and any code outside its four keys yields null, which
     * is passed on unchanged as the flag.
     */
    private static final Map<String, Integer> LANGUAGE_FLAGS = new HashMap<>();

    static {
        LANGUAGE_FLAGS.put("it", R.drawable.it);
        LANGUAGE_FLAGS.put("de", R.drawable.de);
        LANGUAGE_FLAGS.put("en", R.drawable.england);
        LANGUAGE_FLAGS.put("fr", R.drawable.fr);
    }

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private GetSettingsListConverter() {
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// Public API
    /////////////////////////////////////////////////////////////////////////////////////////

    public static ArrayList<SettingSelectionModelView> toSettingSelectionList(
            GetSettingsListSettingsResponseDto getSettingsListSettingsResponseDto) {
        ArrayList<SettingSelectionModelView> list = new ArrayList<>();
        // The response must have non-null data and markets, since both are dereferenced without
        // checks. The list keeps the markets' order, minus those whose getEnabled is false.
        for (GetSettingsListSettingsResponseMarketDto market :
                getSettingsListSettingsResponseDto.getData().getMarkets()) {
            if (market.getEnabled()) {
                // Every country entry starts with false for its boolean argument. Its map bounds
                // are null when the market has fewer than two coordinates.
                list.add(new SettingsCountrySelectionModeView(market.getMarketId(),
                        LocaleManager.getCountryDisplayName(market.getMarketId()),
                        false,
                        LANGUAGE_FLAGS.get(market.getMarketId()),
                        market.getPrefix(),
                        toMapBounds(market.getMapBound()),
                        toLanguageSelectionList(market)));
            }
        }

        return list;
    }

    private static ArrayList<SettingsLanguageSelectionModeView> toLanguageSelectionList(
            GetSettingsListSettingsResponseMarketDto market) {
        // Stays empty for a disabled market, so callers get an empty list rather than null.
        ArrayList<SettingsLanguageSelectionModeView> list = new ArrayList<>();

        if (market.getEnabled()) {
            ArrayList<GetSettingsListResponseLanguageDto> presentLangList = new ArrayList<>();
            // Copies the map values, so entries follow that map's values() iteration order.
            presentLangList.addAll(market.getSupportedLanguagesMap().values());
            if (!CollectionUtils.isEmpty(presentLangList)) {
                for (GetSettingsListResponseLanguageDto lang : presentLangList) {
                    list.add(new SettingsLanguageSelectionModeView(lang.getLanguageId(),
                            LocaleManager.getLanguageDisplayName(lang.getLanguageId()),
                            false,
                            false,
                            LANGUAGE_FLAGS.get(lang.getLanguageId()),
                            market.getMarketId()));
                }
            }

            // Other languages are appended after the supported ones and differ only in passing
            // true as the first boolean. Entries from both loops pass false as the second boolean
            // and carry the market id.
            ArrayList<GetSettingsListResponseLanguageDto> otherLangList = new ArrayList<>();
            otherLangList.addAll(market.getOtherLanguage().values());
            if (!CollectionUtils.isEmpty(otherLangList)) {
                for (GetSettingsListResponseLanguageDto lang : otherLangList) {
                    list.add(new SettingsLanguageSelectionModeView(lang.getLanguageId(),
                            LocaleManager.getLanguageDisplayName(lang.getLanguageId()),
                            true,
                            false,
                            LANGUAGE_FLAGS.get(lang.getLanguageId()),
                            market.getMarketId()));
                }
            }
        }

        return list;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// Private Utils
    /////////////////////////////////////////////////////////////////////////////////////////

    private static LatLngBounds toMapBounds(List<CountryCooDto> mapCoords) {
        // CollectionUtils.size counts null as 0, so a null or one-element list gives null bounds.
        // Coordinates after the second are ignored.
        if (CollectionUtils.size(mapCoords) < 2) return null;
        // The first coordinate is read as north-east and the second as south-west, and
        // LatLngBounds takes south-west first. So the list [(47,18),(36,6)] gives south-west
        // (36,6) and north-east (47,18).
        CountryCooDto ne = mapCoords.get(0);
        CountryCooDto sw = mapCoords.get(1);
        LatLngBounds bounds = new LatLngBounds(new LatLng(sw.getLat(), sw.getLng()),
                new LatLng(ne.getLat(), ne.getLng()));
        return bounds;
    }
}
