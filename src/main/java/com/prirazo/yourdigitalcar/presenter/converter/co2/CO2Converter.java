/*
 * Two static helpers normalise a possibly null or empty string for display, one returning an empty
 * string and the other a dash.
 */
package com.prirazo.yourdigitalcar.presenter.converter.co2;

import android.text.TextUtils;

public final class CO2Converter {

    public static final String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static String dashIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
