/*
 * Finds a calendar id with one query, then inserts one event row into that calendar through the
 * content resolver. The calendar used is the first row the provider returns, since the query gives
 * no selection or sort order.
 */
package com.prirazo.yourdigitalcar.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes events into the device calendar (needs the calendar permissions).
 */
public class CalendarProviderUtils {

    private CalendarProviderUtils() {
    }

    /**
     * Adds the event to the first calendar of the device; null when there is none.
     */
    public static Uri insertCalendarEvent(ContentResolver resolver, long startMillis, long endMillis,
                                          String title, String description, String location) {
        Long calendarId = null;
        // try-with-resources closes the cursor on every path and skips the close when query
        // returned null.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        }
        if (calendarId == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        // Start and end are absolute millis; the event is labelled with the device's default time
        // zone at the moment of the call.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // Hands back the provider's answer as it is, normally the new event's Uri.
        return resolver.insert(CalendarContract.Events.CONTENT_URI, values);
    }
}
