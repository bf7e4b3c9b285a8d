/*
 * Represents one day's contact hours as three strings: the date, the opening time and the closing
 * time. Jackson maps them by @JsonProperty, with no parsing or ordering check.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.calendar;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetPeriodWorkingCalendarCCHoursDto {
    /**
     * The times stay raw strings, so any comparison, such as opening before closing, has to be
     * done by the caller after parsing.
     */
    @JsonProperty("date")
    private String date;
    @JsonProperty("opening")
    private String opening;
    @JsonProperty("closing")
    private String closing;

    public String getClosing() {
        return closing;
    }

    public String getDate() {
        return date;
    }

    public String getOpening() {
        return opening;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    @Override
    public String toString() {
        return "GetPeriodWorkingCalendarCCHoursDto{" +
                "date='" + date + '\'' + ", opening='" + opening + '\'' +
                ", closing='" + closing + '\'' +
                '}';
    }
}
