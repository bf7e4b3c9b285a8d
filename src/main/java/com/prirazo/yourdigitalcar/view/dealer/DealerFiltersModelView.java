/*
 * Parcelable model for one service filter row, made of a label, a logo URL and the enabled flag
 * that the filter screen toggles. It travels through fragment arguments by way of writeToParcel
 * and CREATOR.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.os.Parcel;
import android.os.Parcelable;

public class DealerFiltersModelView implements Parcelable {
    /**
     * Required by Parcelable; it rebuilds each instance through the private Parcel constructor.
     */
    public static final Parcelable.Creator<DealerFiltersModelView> CREATOR = new Parcelable.Creator<DealerFiltersModelView>() {
        @Override
        public DealerFiltersModelView createFromParcel(Parcel source) {
            return new DealerFiltersModelView(source);
        }

        @Override
        public DealerFiltersModelView[] newArray(int size) {
            return new DealerFiltersModelView[size];
        }
    };

    private String label;
    /**
     * True when the filter is selected. It sets the row's checkbox at bind time and is flipped on
     * each checkbox change.
     */
    private boolean enabled;
    private String logoUrl;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "DealerFiltersModelView{" +
                "label='" + label + '\'' +
                ", enabled=" + enabled +
                ", logoUrl='" + logoUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        // enabled is written as a single byte, 1 for true, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.logoUrl);
    }

    public DealerFiltersModelView() {
    }

    /**
     * Fields must be read in the order writeToParcel wrote them: label, the enabled byte, then
     * logoUrl. Any other order would give fields the wrong values.
     */
    private DealerFiltersModelView(Parcel in) {
        this.label = in.readString();
        this.enabled = in.readByte() != 0;
        this.logoUrl = in.readString();
    }
}
