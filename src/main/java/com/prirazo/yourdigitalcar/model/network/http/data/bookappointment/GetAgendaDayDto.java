/*
 * Models one day of the agenda: a date string, an availability flag, the weekday name and two
 * lists of slots split into morning and afternoon. It is read from JSON and handed back through
 * plain getters and setters, with no check tying the day's flag to its slots.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.bookappointment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetAgendaDayDto {
    @JsonProperty("date")
    private String date;
    /**
     * This is a primitive, so a day missing this key reads as false, not null.
     */
    @JsonProperty("available")
    private boolean available;
    @JsonProperty("dayOfWeek")
    private String dayOfWeek;
    /**
     * Both slot keys start with a capital letter and must match exactly, and a missing list stays
     * null.
     */
    @JsonProperty("MorningSlots")
    private List<GetAgendaSlotDto> morningSlots;
    @JsonProperty("AfternoonSlots")
    private List<GetAgendaSlotDto> afternoonSlots;

    public List<GetAgendaSlotDto> getAfternoonSlots() {
        return afternoonSlots;
    }

    public String getDate() {
        return date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public List<GetAgendaSlotDto> getMorningSlots() {
        return morningSlots;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAfternoonSlots(List<GetAgendaSlotDto> afternoonSlots) {
        this.afternoonSlots = afternoonSlots;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setMorningSlots(List<GetAgendaSlotDto> morningSlots) {
        this.morningSlots = morningSlots;
    }

    @Override
    public String toString() {
        return "GetAgendaDayDto{" +
                "date='" + date + '\'' +
                ", available=" + available +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", morningSlots=" + morningSlots +
                ", afternoonSlots=" + afternoonSlots +
                '}';
    }
}
