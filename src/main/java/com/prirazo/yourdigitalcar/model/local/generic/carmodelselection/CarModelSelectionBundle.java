/*
 * Carries the settings for one car-model selection step between Android components as a
 * Parcelable: step position and total, a title, any Parcelable payload, tracking info, two display
 * flags, a business area string and a list of car avatars. Callers fill it through setters.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds a copy through the
 * protected Parcel constructor, which reads them back in that same order.
 */
package com.prirazo.yourdigitalcar.model.local.generic.carmodelselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.ArrayList;

public class CarModelSelectionBundle implements Parcelable {

    /**
     * Assigned only by the Parcel constructor, since this class has no setter for it; a bundle
     * built with the no-argument constructor keeps null here.
     */
    private String stepId;
    /**
     * The total and the current position are set independently and stored as given, with no range
     * check between them.
     */
    private int stepTotCount;
    private int stepCurrentPosition;
    private String title;
    /**
     * Any Parcelable payload; on reading it is resolved through this class's class loader, so its
     * concrete class must be loadable from there.
     */
    private Parcelable data;
    private GenericTrackingInfo trackingInfo;
    private boolean showStaticIndicator;
    private boolean showNormalDealerPoiCard;
    private String businessArea;

    /**
     * Written as a typed list and rebuilt through CarAvatarModelView.CREATOR, so after a Parcel
     * round trip it is a new ArrayList holding new elements.
     */
    private ArrayList<CarAvatarModelView> carAvatarList;

    public void setStepCurrentPosition(int stepCurrentPosition) {
        this.stepCurrentPosition = stepCurrentPosition;
    }

    public void setStepTotCount(int stepTotCount) {
        this.stepTotCount = stepTotCount;
    }

    public ArrayList<CarAvatarModelView> getCarAvatarList() {
        return carAvatarList;
    }

    /**
     * New bundles start with the static indicator shown and the normal dealer POI card hidden; the
     * Parcel constructor skips these defaults and takes both flags from the parcel.
     */
    public CarModelSelectionBundle() {
        showStaticIndicator = true;
        showNormalDealerPoiCard = false;
    }

    public Parcelable getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public int getStepCurrentPosition() {
        return stepCurrentPosition;
    }

    public int getStepTotCount() {
        return stepTotCount;
    }

    public GenericTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    @Override
    public String toString() {
        return "CarModelSelectionBundle{" +
                "stepId='" + stepId + '\'' +
                ", stepTotCount=" + stepTotCount +
                ", stepCurrentPosition=" + stepCurrentPosition +
                ", title='" + title + '\'' +
                ", data=" + data +
                ", trackingInfo=" + trackingInfo +
                ", showStaticIndicator=" + showStaticIndicator +
                ", showNormalDealerPoiCard=" + showNormalDealerPoiCard +
                ", businessArea='" + businessArea + '\'' +
                ", carAvatarList=" + carAvatarList +
                '}';
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor must read the values in
     * exactly this sequence, so adding or moving a field means changing both places together, or
     * every later value is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stepId);
        dest.writeInt(this.stepTotCount);
        dest.writeInt(this.stepCurrentPosition);
        dest.writeString(this.title);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.trackingInfo, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.showStaticIndicator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNormalDealerPoiCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.businessArea);
        dest.writeTypedList(this.carAvatarList);
    }


    public void setData(Parcelable data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }


    /**
     * Called by CREATOR to rebuild a bundle, reading the values back in the order writeToParcel
     * wrote them.
     */
    protected CarModelSelectionBundle(Parcel in) {
        this.stepId = in.readString();
        this.stepTotCount = in.readInt();
        this.stepCurrentPosition = in.readInt();
        this.title = in.readString();
        this.data = in.readParcelable(CarModelSelectionBundle.class.getClassLoader());
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        this.showStaticIndicator = in.readByte() != 0;
        this.showNormalDealerPoiCard = in.readByte() != 0;
        this.businessArea = in.readString();
        this.carAvatarList = in.createTypedArrayList(CarAvatarModelView.CREATOR);
    }

    public void setCarAvatarList(ArrayList<CarAvatarModelView> carAvatarList) {
        this.carAvatarList = carAvatarList;
    }

    /**
     * Android locates this static field by name to recreate bundles; newArray only allocates an
     * array of the requested size with every slot null.
     */
    public static final Creator<CarModelSelectionBundle> CREATOR = new Creator<CarModelSelectionBundle>() {
        @Override
        public CarModelSelectionBundle createFromParcel(Parcel source) {
            return new CarModelSelectionBundle(source);
        }

        @Override
        public CarModelSelectionBundle[] newArray(int size) {
            return new CarModelSelectionBundle[size];
        }
    };
}
