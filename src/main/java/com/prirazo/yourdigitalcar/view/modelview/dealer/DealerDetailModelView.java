package com.prirazo.yourdigitalcar.view.modelview.dealer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Dealer info plus its opening-hour slots.
 */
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
     * Only infoModelView is written, and the Parcel constructor below reads back just that field.
     * Both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name first, so a null infoModelView is written and read
        // back as null.
        dest.writeParcelable(this.infoModelView, flags);
    }

    protected DealerDetailModelView(Parcel in) {
        // DealerDetailInfoModelView's class loader resolves the class name stored by
        // writeParcelable.
        this.infoModelView = in.readParcelable(DealerDetailInfoModelView.class.getClassLoader());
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
