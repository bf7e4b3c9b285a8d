/*
 * Carries what a dealer time-slot selection step needs as a Parcelable: a title and subtitle, a
 * car id, a list of DayItem entries, any Parcelable payload, tracking info, the selected dealer's
 * POI view model, and a step counter made of a total and a current step. Callers populate it
 * through setters, writeToParcel flattens the values in a fixed order, and CREATOR rebuilds a copy
 * through the protected Parcel constructor reading the same order. The subtitle can be set and
 * survives a Parcel round trip, but this class has no getter for it.
 */
package com.prirazo.yourdigitalcar.model.local.generic.dealertimeslotselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;

import java.util.List;

public class DealerTimeSlotSelectionBundle implements Parcelable {


    private String title;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    private String carId;
    /**
     * Declared as List, but after a Parcel round trip it is an ArrayList built through
     * DayItem.CREATOR, so any other list type passed to the setter does not survive.
     */
    private List<DayItem> dayItemList;
    /**
     * Any Parcelable payload, resolved on reading through this class's class loader.
     */
    private Parcelable data;
    private GenericTrackingInfo trackingInfo;
    private DealerPoiModelView dealerPoiInfo;
    /**
     * totalIndicator and currentStep are independent ints stored as given, with no check that the
     * step lies within the total.
     */
    private int totalIndicator;

    public int getCurrentStep() {
        return currentStep;
    }

    private int currentStep;
    private String subtitle;

    public void setData(Parcelable data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Parcelable getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
    public List<DayItem> getDayItemList() {
        return dayItemList;
    }

    public DealerPoiModelView getDealerPoiInfo() {
        return dealerPoiInfo;
    }

    public int getTotalIndicator() {
        return totalIndicator;
    }

    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    /**
     * Lists every field except subtitle.
     */
    @Override
    public String toString() {
        return "DealerTimeSlotSelectionBundle{" +
                "title='" + title + '\'' +
                ", carId='" + carId + '\'' +
                ", dayItemList=" + dayItemList +
                ", data=" + data +
                ", trackingInfo=" + trackingInfo +
                ", dealerPoiInfo=" + dealerPoiInfo +
                ", totalIndicator=" + totalIndicator +
                ", currentStep=" + currentStep +
                '}';
    }

    /**
     * Leaves both ints at 0 and every reference null until the setters run.
     */
    public DealerTimeSlotSelectionBundle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format shared with the Parcel constructor; adding, removing or
     * moving a field in only one of them shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.carId);
        // Written as a typed list so the reader can rebuild it with DayItem.CREATOR instead of
        // recording each element's class name.
        dest.writeTypedList(this.dayItemList);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.trackingInfo, flags);
        dest.writeParcelable(this.dealerPoiInfo, flags);
        dest.writeInt(this.totalIndicator);
        dest.writeInt(this.currentStep);
        // Written last, so the reader must read it after currentStep.
        dest.writeString(subtitle);
    }

    /**
     * Called by CREATOR; reads the values back in the order writeToParcel wrote them.
     */
    protected DealerTimeSlotSelectionBundle(Parcel in) {
        this.title = in.readString();
        this.carId = in.readString();
        this.dayItemList = in.createTypedArrayList(DayItem.CREATOR);
        this.data = in.readParcelable(DealerTimeSlotSelectionBundle.class.getClassLoader());
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        // Each nested Parcelable is resolved through its own class's loader, except data, which
        // uses this class's loader.
        this.dealerPoiInfo = in.readParcelable(DealerPoiModelView.class.getClassLoader());
        this.totalIndicator = in.readInt();
        this.currentStep = in.readInt();
        this.subtitle = in.readString();
    }

    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    /**
     * Android finds this static field by name to recreate bundles; newArray only allocates null
     * slots.
     */
    public static final Parcelable.Creator<DealerTimeSlotSelectionBundle> CREATOR = new Parcelable.Creator<DealerTimeSlotSelectionBundle>() {
        @Override
        public DealerTimeSlotSelectionBundle createFromParcel(Parcel source) {
            return new DealerTimeSlotSelectionBundle(source);
        }

        @Override
        public DealerTimeSlotSelectionBundle[] newArray(int size) {
            return new DealerTimeSlotSelectionBundle[size];
        }
    };

    public void setTotalIndicator(int totalIndicator) {
        this.totalIndicator = totalIndicator;
    }

    public void setDayItemList(List<DayItem> dayItemList) {
        this.dayItemList = dayItemList;
    }

    public void setDealerPoiInfo(DealerPoiModelView dealerPoiInfo) {
        this.dealerPoiInfo = dealerPoiInfo;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
