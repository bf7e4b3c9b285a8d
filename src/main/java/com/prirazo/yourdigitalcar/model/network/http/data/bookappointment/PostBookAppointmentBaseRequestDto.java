/*
 * Builds the body for booking an appointment by adding a repair description, the chosen day and
 * time, and an instant-booking flag to the lead fields inherited from PostLeadBaseRequestDto. A
 * caller sets these values before the object is serialized, and the JSON keys come from the
 * @JsonProperty names.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.bookappointment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirazo.yourdigitalcar.model.network.http.data.lead.PostLeadBaseRequestDto;

public class PostBookAppointmentBaseRequestDto extends PostLeadBaseRequestDto {
    /**
     * The JSON key is all lower case, even though the field name is camel case.
     */
    @JsonProperty("repairwhat")
    private String repairWhat;
    @JsonProperty("day")
    private String day;
    @JsonProperty("time")
    private String time;
    @JsonProperty("timeSlotInstantBooking")
    private boolean timeSlotInstantBooking;

    public String getDay() {
        return day;
    }

    public String getRepairWhat() {
        return repairWhat;
    }

    public String getTime() {
        return time;
    }

    public boolean isTimeSlotInstantBooking() {
        return timeSlotInstantBooking;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setRepairWhat(String repairWhat) {
        this.repairWhat = repairWhat;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeSlotInstantBooking(boolean timeSlotInstantBooking) {
        this.timeSlotInstantBooking = timeSlotInstantBooking;
    }

    @Override
    public String toString() {
        // Lists only the four fields declared in this class, not the inherited ones.
        return "PostBookAppointmentBaseRequestDto{" +
                "repairWhat='" + repairWhat + '\'' +
                ", day='" + day + '\'' +
                ", time='" + time + '\'' +
                ", timeSlotInstantBooking=" + timeSlotInstantBooking +
                '}';
    }
}
