/*
 * Time-slot label plus an availability flag, set only through constructors; the no-argument one
 * leaves label null and available false.
 */
package com.prirazo.yourdigitalcar.model.local.bookappointment;

public class TimeSlotItem {

    private String label;
    private boolean available;

    public TimeSlotItem(){
    }

    public String getLabel() {
        return label;
    }

    public boolean isAvailable() {
        return available;
    }

    public TimeSlotItem(String label, boolean available) {
        this.label = label;
        this.available = available;
    }
}
