/*
 * Groups a dealer's info block and its list of opening-hour entries into one Parcelable object.
 * The info is nested with writeParcelable, and the list is written with writeList, which tags each
 * element with its type. The Parcel constructor reads both back in the same order. Setters store
 * the given references without copying them.
 */
package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DealerDetailModelView implements Parcelable {

    private DealerDetailInfoModelView infoModelView;
    private List<DealerDetailOpeningHoursModelView> openingHoursList;

    public DealerDetailModelView() {
    }

    public DealerDetailInfoModelView getInfoModelView() {
        return infoModelView;
    }

    public List<DealerDetailOpeningHoursModelView> getOpeningHoursList() {
        return openingHoursList;
    }

    public void setInfoModelView(DealerDetailInfoModelView infoModelView) {
        this.infoModelView = infoModelView;
    }

    public void setOpeningHoursList(List<DealerDetailOpeningHoursModelView> openingHoursList) {
        this.openingHoursList = openingHoursList;
    }

    @Override
    public String toString() {
        return "DealerDetailModelView{" + "infoModelView=" + infoModelView + ", openingHoursList=" + openingHoursList + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * infoModelView and openingHoursList are written, and the Parcel constructor below reads them back in the same order.
     * Both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.infoModelView, flags);
        // writeList writes the element count and then each element as a tagged value, so every
        // element must be a type that Parcel can write, such as the Parcelable opening-hours
        // entries.
        dest.writeList(this.openingHoursList);
    }

    protected DealerDetailModelView(Parcel in) {
        // The class loader lets readParcelable resolve the recorded DealerDetailInfoModelView
        // class name.
        this.infoModelView = in.readParcelable(DealerDetailInfoModelView.class.getClassLoader());
        // The list is created first because readList fills an existing list rather than returning
        // a new one; a null list written by writeToParcel therefore comes back as an empty list.
        this.openingHoursList = new ArrayList<>();
        // The class loader is used to resolve each element's recorded class while it is read.
        in.readList(this.openingHoursList, DealerDetailOpeningHoursModelView.class.getClassLoader());
    }

    public static final Parcelable.Creator<DealerDetailModelView> CREATOR = new Parcelable.Creator<DealerDetailModelView>() {
        @Override
        public DealerDetailModelView createFromParcel(Parcel source) {
            return new DealerDetailModelView(source);
        }

        @Override
        public DealerDetailModelView[] newArray(int size) {
            return new DealerDetailModelView[size];
        }
    };
}
