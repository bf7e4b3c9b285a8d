/*
 * Holds one chosen appointment slot: a day as a long, a time-slot string and an instant-booking
 * flag, and carries them through a Parcel as long, string, then byte, which the Parcel constructor
 * reads back in that same order.
 */
package com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection;

import android.os.Parcel;
import android.os.Parcelable;

public class DateAndTimeSlot implements Parcelable {

    private long day;
    private String timeSlot;
    private boolean instantBooking;

    public void setDay(long day) {
        this.day = day;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public long getDay() {
        return day;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public boolean isInstantBooking() {
        return instantBooking;
    }

    /**
     * Leaves day at 0, timeSlot null and instantBooking false until the setters run.
     */
    public DateAndTimeSlot() {
    }

    /**
     * Output is labelled "TimeSlot", not the class name, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "TimeSlot{" +
                "day=" + day +
                ", timeSlot='" + timeSlot + '\'' +
                ", isInstantBooking=" + instantBooking +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order (long, string, byte) must match the Parcel constructor exactly; inserting a field
     * in only one place misreads everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.day);
        dest.writeString(this.timeSlot);
        // Written as 1 or 0; read back as true for any nonzero byte.
        dest.writeByte(this.instantBooking ? (byte) 1 : (byte) 0);
    }

    protected DateAndTimeSlot(Parcel in) {
        this.day = in.readLong();
        this.timeSlot = in.readString();
        this.instantBooking = in.readByte() != 0;
    }

    /**
     * Android uses this static field to recreate instances; newArray only allocates null slots.
     */
    public static final Parcelable.Creator<DateAndTimeSlot> CREATOR = new Parcelable.Creator<DateAndTimeSlot>() {
        @Override
        public DateAndTimeSlot createFromParcel(Parcel source) {
            return new DateAndTimeSlot(source);
        }

        @Override
        public DateAndTimeSlot[] newArray(int size) {
            return new DateAndTimeSlot[size];
        }
    };

    public void setInstantBooking(boolean instantBooking) {
        this.instantBooking = instantBooking;
    }
}
