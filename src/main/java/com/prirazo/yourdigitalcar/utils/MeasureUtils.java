package com.prirazo.yourdigitalcar.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MeasureUtils {

    private MeasureUtils() {
    }

    /**
     * Formats a proper readable representation of a distance expressed in meters.
     *
     * @param distanceInMt The numerical value of the distance in meters. It can be expressed in kilometers, in case
     *                     it is greater than 1000
     * @return The string representation of the distance expressed properly as string.
     */
    @NonNull
    public static String formatDistance(float distanceInMt) {
        float distanceInKm = distanceInMt / 1000;
        // Exactly 1000 gives "1000 mt". Above 1000 the value is in km with up to two decimals,
        // e.g. 1500 gives "1.5 km". Meters are rounded up, e.g. 12.1 gives "13 mt". Separators
        // follow the default locale.
        return distanceInMt > 1000
                ? new DecimalFormat("#.##").format(distanceInKm) + " km"
                : new DecimalFormat("#").format(Math.ceil(distanceInMt)) + " mt";
    }

    /**
     * Formats a string representation of a float, expressed as whole number
     *
     * @param value The value to be converted to string
     * @return The string representaion of number requested
     */
    public static String formatWholeNumber(final float value) {
        // Rounds up: 2.1 gives "3", and -2.7 gives "-2".
        return new DecimalFormat("#").format(Math.ceil(value));
    }

    /**
     * Formats a string representation of a float, expressed as decimal, properly localizing by
     * resources
     *
     * @param value The value to be converted to string
     * @return The string representaion of number requested
     */
    public static String formatLocalizedDecimal(final Resources resources, final float value) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        // Only the first character of each separator resource is used. An empty resource throws
        // StringIndexOutOfBoundsException.
        otherSymbols.setGroupingSeparator(resources.getString(R.string.bot_management_thousand_separator).charAt(0));
        otherSymbols.setDecimalSeparator(resources.getString(R.string.bot_management_decimal_separator).charAt(0));
        DecimalFormat formatter = new DecimalFormat(resources.getString(R.string.bot_management_decimal_format), otherSymbols);

        // just 2 decimals
        formatter.setMinimumFractionDigits(2);
        // These settings override the pattern, so exactly two fraction digits are always printed.
        formatter.setMaximumFractionDigits(2);

        return formatter.format(value);
    }

    /**
     * Formats a string representation of a float in kilometers, as a whole number (rounded up) or
     * with up to three decimals
     *
     * @param value The value to be converted to string
     * @return The string representaion of number requested
     */
    public static String formatKilometers(final float value, boolean formatNumber) {
        String km;
        if(formatNumber) {
            // Rounded up to whole kilometers, e.g. 12.1 gives "13 km". The other branch keeps up
            // to three decimals and drops trailing zeros, e.g. 12.5 gives "12.5 km".
            km = new DecimalFormat("#").format(Math.ceil(value)) + " km";
        } else {
            km = new DecimalFormat("#.###").format(value) + " km";
        }
        return km;
    }


    /**
     * Formats a localized string representation of a float, based on resource configuration
     *
     * @param value The value to be converted to string
     * @return The string representaion of number requested
     */
    public static String formatLocalizedNumber(final Resources resources, final float value) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator(resources.getString(R.string.bot_management_thousand_separator).charAt(0));
        otherSymbols.setDecimalSeparator(resources.getString(R.string.bot_management_decimal_separator).charAt(0));
        DecimalFormat formatter = new DecimalFormat(resources.getString(R.string.bot_management_decimal_format), otherSymbols);

        return formatter.format(value);
    }

    public static float parseFloatOrZero(String numberAsString) {
        float result = 0;
        try {
            // Null, empty or unparsable input gives 0. "NaN" and "Infinity" parse and are returned
            // as is.
            result = Float.parseFloat(numberAsString);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static String formatPowerKw(String engineContent) {
        String result = "";
        // Null or empty input gives "". Any other text gets " KW" appended with no numeric check.
        if(!TextUtils.isEmpty(engineContent)) {
            result = String.valueOf(engineContent).concat(" KW");
        }
        return result;
    }
}
