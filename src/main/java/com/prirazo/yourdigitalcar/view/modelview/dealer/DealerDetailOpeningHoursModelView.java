/*
 * Models one opening-hours entry as three Calendar values, the day and the from and to times.
 * Calendar is not Parcelable but it is Serializable, so each value is written with
 * writeSerializable, which uses Java serialization inside the parcel. The Parcel constructor reads
 * the three values back in the same order and casts each one to Calendar.
 */
package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class DealerDetailOpeningHoursModelView implements Parcelable {

    private Calendar day;
    private Calendar from;
    private Calendar to;

    public DealerDetailOpeningHoursModelView() {
    }

    public Calendar getDay() {
        return day;
    }

    public Calendar getFrom() {
        return from;
    }

    public Calendar getTo() {
        return to;
    }

    public void setDay(Calendar day) {
        this.day = day;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

    public void setTo(Calendar to) {
        this.to = to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable also accepts null, and readSerializable then returns null, so an unset
        // time survives the round trip as null.
        dest.writeSerializable(this.day);
        dest.writeSerializable(this.from);
        dest.writeSerializable(this.to);
    }

    /**
     * Stores the three Calendar references without copying them, so changes the caller makes to
     * those objects later are visible here.
     */
    public DealerDetailOpeningHoursModelView(Calendar day, Calendar from, Calendar to) {
        this.day = day;
        this.from = from;
        this.to = to;
    }

    protected DealerDetailOpeningHoursModelView(Parcel in) {
        // The read order must match the writes in writeToParcel, because each cast to Calendar
        // relies on its position in the parcel.
        this.day = (Calendar) in.readSerializable();
        this.from = (Calendar) in.readSerializable();
        this.to = (Calendar) in.readSerializable();
    }

    public static final Parcelable.Creator<DealerDetailOpeningHoursModelView> CREATOR = new Parcelable.Creator<DealerDetailOpeningHoursModelView>() {
        @Override
        public DealerDetailOpeningHoursModelView createFromParcel(Parcel source) {
            return new DealerDetailOpeningHoursModelView(source);
        }

        @Override
        public DealerDetailOpeningHoursModelView[] newArray(int size) {
            return new DealerDetailOpeningHoursModelView[size];
        }
    };
}
