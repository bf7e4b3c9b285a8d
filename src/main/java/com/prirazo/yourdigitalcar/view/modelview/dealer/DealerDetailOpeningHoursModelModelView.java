/*
 * Pairs a name with a list of opening-hour entries and parcels them. writeToParcel writes the name
 * and then a typed list, and the Parcel constructor reads them back with the element type's
 * CREATOR. Because a typed list stores no class name for each element, only
 * DealerDetailOpeningHoursModelView elements can be written and read this way. The two fields are
 * package-private, so classes in the same package can set them directly.
 */
package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DealerDetailOpeningHoursModelModelView implements Parcelable {

    String name;
    List<DealerDetailOpeningHoursModelView> hoursList;

    public DealerDetailOpeningHoursModelModelView() {
    }

    public List<DealerDetailOpeningHoursModelView> getHoursList() {
        return hoursList;
    }

    public String getName() {
        return name;
    }

    public void setHoursList(List<DealerDetailOpeningHoursModelView> hoursList) {
        this.hoursList = hoursList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList writes a negative count for a null list, and createTypedArrayList then
        // returns null, so a null list stays null after the round trip.
        dest.writeTypedList(this.hoursList);
    }

    /**
     * Stores the given list reference itself, so the caller and this object share the same list.
     */
    public DealerDetailOpeningHoursModelModelView(String name, List<DealerDetailOpeningHoursModelView> hoursList) {
        this.name = name;
        this.hoursList = hoursList;
    }

    protected DealerDetailOpeningHoursModelModelView(Parcel in) {
        this.name = in.readString();
        // The element CREATOR must be passed here because the typed list did not record class
        // names.
        this.hoursList = in.createTypedArrayList(DealerDetailOpeningHoursModelView.CREATOR);
    }

    public static final Parcelable.Creator<DealerDetailOpeningHoursModelModelView> CREATOR = new Parcelable.Creator<DealerDetailOpeningHoursModelModelView>() {
        @Override
        public DealerDetailOpeningHoursModelModelView createFromParcel(Parcel source) {
            return new DealerDetailOpeningHoursModelModelView(source);
        }

        @Override
        public DealerDetailOpeningHoursModelModelView[] newArray(int size) {
            return new DealerDetailOpeningHoursModelModelView[size];
        }
    };
}
