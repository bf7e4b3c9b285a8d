/*
 * Carries the settings for one dealer selection step as a Parcelable: step position and total, a
 * title, any Parcelable payload, tracking info, a business area and four display flags (static
 * indicator, normal dealer POI card, skip button, map). Callers set the values through setters,
 * writeToParcel flattens them in a fixed order, and CREATOR rebuilds a copy through the protected
 * Parcel constructor reading that same order. The skip-button and map flags can be set here but
 * this class offers no getters for them, so they are reachable only by passing the bundle through
 * a Parcel.
 */
package com.prirazo.yourdigitalcar.model.local.generic.dealerselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirazo.yourdigitalcar.model.local.generic.GenericTrackingInfo;

public class DealerSelectionBundle implements Parcelable {

    private String stepId;
    /**
     * Stored as given; nothing here checks the current position against the total.
     */
    private int stepTotCount;
    private int stepCurrentPosition;
    private String title;
    /**
     * Any Parcelable payload, resolved on reading through this class's class loader.
     */
    private Parcelable data;
    private  GenericTrackingInfo trackingInfo;
    private  boolean showStaticIndicator;
    private boolean showNormalDealerPoiCard;
    private String businessArea;
    /**
     * These two flags are written last, after businessArea, so a reader must consume them after
     * that string.
     */
    private boolean showSkipButton;
    private boolean showMap;

    public void setStepCurrentPosition(int stepCurrentPosition) {
        this.stepCurrentPosition = stepCurrentPosition;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    /**
     * Defaults for new bundles: static indicator shown, normal dealer POI card hidden; skip button
     * and map stay false. The Parcel constructor bypasses these and reads every flag from the
     * parcel.
     */
    public DealerSelectionBundle() {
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

    public boolean isShowNormalDealerPoiCard() {
        return showNormalDealerPoiCard;
    }

    public boolean isShowStaticIndicator() {
        return showStaticIndicator;
    }

    /**
     * Covers the fields up to showNormalDealerPoiCard; businessArea, showSkipButton and showMap do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "DealerSelectionBundle{" +
                "stepId='" + stepId + '\'' +
                ", stepTotCount=" + stepTotCount +
                ", stepCurrentPosition=" + stepCurrentPosition +
                ", title='" + title + '\'' +
                ", data=" + data +
                ", trackingInfo=" + trackingInfo +
                ", showStaticIndicator=" + showStaticIndicator +
                ", showNormalDealerPoiCard=" + showNormalDealerPoiCard +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here is the wire format shared with the Parcel constructor; both must change
     * together, or each value after the change is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stepId);
        dest.writeInt(this.stepTotCount);
        dest.writeInt(this.stepCurrentPosition);
        dest.writeString(this.title);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.trackingInfo, flags);
        dest.writeByte(this.showStaticIndicator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNormalDealerPoiCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.businessArea);
        // Booleans are written as single bytes, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(showSkipButton ? (byte) 1 : (byte) 0);
        dest.writeByte(showMap ? (byte) 1 : (byte) 0);
    }


    public void setData(Parcelable data) {
        this.data = data;
    }
    public void setStepTotCount(int stepTotCount) {
        this.stepTotCount = stepTotCount;
    }

    public void setTrackingInfo(GenericTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void setShowStaticIndicator(boolean showStaticIndicator) {
        this.showStaticIndicator = showStaticIndicator;
    }

    /**
     * Called by CREATOR; reads the values in the order writeToParcel wrote them.
     */
    protected DealerSelectionBundle(Parcel in) {
        this.stepId = in.readString();
        this.stepTotCount = in.readInt();
        this.stepCurrentPosition = in.readInt();
        this.title = in.readString();
        this.data = in.readParcelable(DealerSelectionBundle.class.getClassLoader());
        this.trackingInfo = in.readParcelable(GenericTrackingInfo.class.getClassLoader());
        this.showStaticIndicator = in.readByte() != 0;
        this.showNormalDealerPoiCard = in.readByte() != 0;
        this.businessArea = in.readString();
        this.showSkipButton = in.readByte() != 0;
        this.showMap = in.readByte() != 0;
    }

    /**
     * Found by name when Android recreates a bundle; newArray returns an array of the given size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<DealerSelectionBundle> CREATOR = new Parcelable.Creator<DealerSelectionBundle>() {
        @Override
        public DealerSelectionBundle createFromParcel(Parcel source) {
            return new DealerSelectionBundle(source);
        }

        @Override
        public DealerSelectionBundle[] newArray(int size) {
            return new DealerSelectionBundle[size];
        }
    };

    public void setShowNormalDealerPoiCard(boolean showNormalDealerPoiCard) {
        this.showNormalDealerPoiCard = showNormalDealerPoiCard;
    }

    public void setShowSkipButton(boolean showSkipButton) {
        this.showSkipButton = showSkipButton;
    }

    public void setShowMap(boolean showMap) {
        this.showMap = showMap;
    }
}
