package com.prirazo.yourdigitalcar.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date formats that the app shows (slash, dash) and that the backend exchanges (ISO), with
 * parsing that gives null and reformatting that gives "" when the text does not match.
 */
public class DateUtils {

    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    /**
     * UTC with a literal "Z", as the backend writes its timestamps, e.g. "2019-03-21T10:15:30.250Z".
     */
    public static final SimpleDateFormat isoDateTimeMillisFormat = utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US));
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public static final SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
    public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat timeDateFormat = new SimpleDateFormat("HH:mm", Locale.US);

    private DateUtils() {
    }

    private static SimpleDateFormat utc(SimpleDateFormat format) {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date currentDate() {
        return new Date();
    }

    /**
     * Reads the date at the start of the text; null for empty text or text that does not match.
     */
    public static Date parseDate(String text, DateFormat format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseSlashDate(String text) {
        return parseDate(text, slashDateFormat);
    }

    public static Date parseSlashDateTime(String text) {
        return parseDate(text, slashDateTimeFormat);
    }

    public static Date parseIsoDateTimeMillis(String text) {
        return parseDate(text, isoDateTimeMillisFormat);
    }

    public static String formatSlashDate(Date date) {
        return slashDateFormat.format(date);
    }

    public static String formatSlashDateTime(Date date) {
        return slashDateTimeFormat.format(date);
    }

    public static String formatIsoDate(Date date) {
        return isoDateFormat.format(date);
    }

    public static String formatIsoDateTime(Date date) {
        return isoDateTimeFormat.format(date);
    }

    public static String formatIsoDateTimeMillis(Date date) {
        return isoDateTimeMillisFormat.format(date);
    }

    /**
     * "2019-03-21" (or an ISO date-time) gives "21/03/2019"; text that is not an ISO date gives "".
     */
    public static String reformatIsoDateToSlash(String text) {
        return reformat(text, isoDateFormat, slashDateFormat);
    }

    public static String reformatSlashDateToIso(String text) {
        return reformat(text, slashDateFormat, isoDateFormat);
    }

    private static String reformat(String text, DateFormat from, DateFormat to) {
        Date date = parseDate(text, from);
        return date != null ? to.format(date) : "";
    }

    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
