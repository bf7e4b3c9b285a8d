/*
 * Tests DateUtils' conversions between ISO and day-first slash dates, its parsing of millisecond
 * timestamps and its calendar-day comparison, plus CommonUtils' date parsing on bad input. In the
 * cases shown, unreadable text gives an empty string from the reformatting methods and null from
 * the parsing methods, rather than an exception.
 */
package com.prirazo.yourdigitalcar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void isoDatesReformatToSlashAndBack() {
        assertEquals("21/03/2019", DateUtils.reformatIsoDateToSlash("2019-03-21"));
        // A date with a time part still reformats to the same slash date, so only the leading date
        // is used.
        assertEquals("21/03/2019", DateUtils.reformatIsoDateToSlash("2019-03-21T10:15:00"));
        assertEquals("2019-03-21", DateUtils.reformatSlashDateToIso("21/03/2019"));
    }

    @Test
    public void textThatIsNoDateGivesEmptyTextOrNull() {
        assertEquals("", DateUtils.reformatIsoDateToSlash("last week"));
        // A null input is treated like bad text and gives an empty string.
        assertEquals("", DateUtils.reformatIsoDateToSlash(null));
        // parseIsoDateTimeMillis needs the full timestamp form, so a bare date gives null.
        assertNull(DateUtils.parseIsoDateTimeMillis("2019-03-21"));
        assertNull(DateUtils.parseSlashDate(""));
        assertNull(CommonUtils.parseDateToMillis("n/a"));
    }

    @Test
    public void chatTimestampsKeepTheirInstant() {
        Date date = DateUtils.parseIsoDateTimeMillis("2019-03-21T10:15:30.250Z");
        // The trailing Z marks the text as UTC, so the expected millis hold whatever the JVM's
        // default zone. The last three digits, 250, are the fractional seconds kept by the parse.
        assertEquals(1553163330250L, date.getTime());
        // Formatting and then parsing must give back the same instant, milliseconds included.
        assertEquals(date, DateUtils.parseIsoDateTimeMillis(DateUtils.formatIsoDateTimeMillis(date)));
    }

    @Test
    public void sameDayComparesCalendarDays() {
        Calendar morning = Calendar.getInstance();
        // Calendar.set leaves the seconds and milliseconds taken from the current time, which does
        // not matter for a comparison of whole days.
        morning.set(2019, Calendar.MARCH, 21, 0, 5);
        Calendar evening = Calendar.getInstance();
        evening.set(2019, Calendar.MARCH, 21, 23, 55);
        Calendar nextYear = Calendar.getInstance();
        nextYear.set(2020, Calendar.MARCH, 21, 0, 5);
        assertTrue(DateUtils.isSameDay(morning.getTimeInMillis(), evening.getTimeInMillis()));
        // Same month and day but a year apart must not count as the same day, so the year is part
        // of the comparison.
        assertFalse(DateUtils.isSameDay(morning.getTimeInMillis(), nextYear.getTimeInMillis()));
    }
}
