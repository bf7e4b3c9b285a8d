/*
 * Describes a single time in a day's morning or afternoon list. The time is kept as an unparsed
 * string, alongside two separate flags, available and open.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.bookappointment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetAgendaSlotDto {
    @JsonProperty("time")
    private String time;
    /**
     * Both flags are primitives, so an absent key reads as false, and nothing here relates the
     * two.
     */
    @JsonProperty("available")
    private boolean available;
    @JsonProperty("open")
    private boolean open;

    public String getTime() {
        return time;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isOpen() {
        return open;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "GetAgendaSlotDto{" +
                "time='" + time + '\'' +
                ", available=" + available +
                ", open=" + open +
                '}';
    }
}
