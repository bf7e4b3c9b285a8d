/*
 * Builds locale-aware Contexts and display names from the language id stored in
 * SettingsRepository. createLocalizedContext first looks the language up in the repository's
 * country selection and saves it when found, then wraps the context with a Locale built from that
 * code. localizeContext feeds the stored language id back through that path. The display-name
 * helpers render a language or country name in the stored language.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.content.Context;

import com.prirazo.yourdigitalcar.global.ContextWrapper;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsLanguageSelectionModeView;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class LocaleManager {
    public static Context localizeContext(Context context) {
        String language = getCurrentLanguage();

        return createLocalizedContext(context, language);
    }

    public static String getLanguageDisplayName(String languageCode) {
        final Locale localeCurrentLanguage = new Locale(SettingsRepository.getInstance().getLanguageId());
        Locale localeToTranslate = new Locale(languageCode);

        return localeToTranslate.getDisplayLanguage(localeCurrentLanguage);
    }

    private static String getCurrentLanguage() {
        return SettingsRepository.getInstance().getLanguageId();
    }

    /**
     * Does nothing when there is no country selection, and a null language list counts as empty.
     * Every entry whose id equals the argument is saved, so an unknown id leaves the stored
     * language as it was.
     */
    private static void selectLanguage(String selectedLanguage) {
        if (SettingsRepository.getInstance().getCountrySelection() == null)
            return;

        SettingsLanguageSelectionModeView currentLanguage = null;
        for (SettingsLanguageSelectionModeView language : ListUtils.emptyIfNull(SettingsRepository.getInstance().getCountrySelection().getLanguageList())) {
            if (StringUtils.equals(selectedLanguage, language.getId())) {
                currentLanguage = language;
                SettingsRepository.getInstance().saveLanguage(currentLanguage, null);
            }
        }
    }

    public static Context createLocalizedContext(Context context, String selectedLanguage) {
        selectLanguage(selectedLanguage);

        Locale locale = new Locale(selectedLanguage);

        return ContextWrapper.wrapWithLocale(context, locale);
    }

    /**
     * The country code is paired with the stored language only to build the Locale. The name comes
     * back in that same language, so country "DE" with language "it" gives the Italian name.
     */
    public static String getCountryDisplayName(String countryCode) {
        final Locale localeCurrentLanguage = new Locale(SettingsRepository.getInstance().getLanguageId());
        Locale localeToTranslate = new Locale(SettingsRepository.getInstance().getLanguageId(), countryCode);

        return localeToTranslate.getDisplayCountry(localeCurrentLanguage);
    }
}
