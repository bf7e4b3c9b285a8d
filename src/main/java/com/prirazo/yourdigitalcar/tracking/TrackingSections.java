package com.prirazo.yourdigitalcar.tracking;

import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;

/**
 * Tracking section names: patterns such as "fiat:%s:chat" with the market in place of %s.
 */
public class TrackingSections {

    private TrackingSections() {
    }

    public static String formatWithMarket(String pattern) {
        return String.format(pattern, SettingsRepository.getInstance().getCountryId());
    }
}
