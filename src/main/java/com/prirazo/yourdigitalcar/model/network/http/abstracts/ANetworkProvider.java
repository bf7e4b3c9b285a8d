/*
 * Static helpers that supply request parameters to subclasses. The API version and brand are fixed
 * strings. Country and language are read from SettingsRepository on every call. The access token
 * comes from UserSessionManager.
 */
package com.prirazo.yourdigitalcar.model.network.http.abstracts;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;

public abstract class ANetworkProvider {

    protected static String apiVersion = "1.0";
    protected static String brand = "fiat";

    protected static String getCountry() {
        return SettingsRepository.getInstance().getCountryId();
    }

    protected static String getLanguage() {
        return SettingsRepository.getInstance().getLanguageId();
    }

    protected static String getAccessToken() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case yields the literal
        // "token". getToken is called twice, once for the test and once for the value.
        return TextUtils.isEmpty(UserSessionManager.getInstance().getToken()) ? "token" : UserSessionManager.getInstance().getToken();
    }
}
